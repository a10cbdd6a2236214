package com.app.nightmall.module.message.bean;

/**
 * Row model for MessageAdapter. img holds a drawable resource id, not an image address.
 */
public class MessageBean {
    int img;
    String type;
    long createTime;
    boolean isRead;
    String content;

    public  long getCreateTime() {
        return createTime;
    }

    public  boolean isRead() {
        return isRead;
    }

    public MessageBean(int img, String type, long createTime, boolean isRead, String content) {
        this.img = img;
        this.type = type;
        this.createTime = createTime;
        this.isRead = isRead;
        this.content = content;
    }

    /**
     * Null content and type come back as "", so the adapter's setText calls never receive null.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
