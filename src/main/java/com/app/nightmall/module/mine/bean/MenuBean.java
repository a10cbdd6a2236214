package com.app.nightmall.module.mine.bean;

/**
 * An entry of the Mine tab's menu grid: icon resource and title.
 */
public class MenuBean {

    public int img;
    public String title;

    public MenuBean(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
