package com.app.nightmall.module.message.bean;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemBean {

    /**
     * As in the logistics bean, a null data yields a fresh empty list that is never stored back.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public List<DataDTO> data;


    /**
     * MessageSystemAdapter reads only imgUrl, isRead, createTime, messageTitle and messageIntro.
     * Every String getter maps null to "".
     */
    public static class DataDTO {
        public String url;

        public boolean isRead;
        public String messageType;//消息类型
        public String specialType;
        /**
         * Defaults to 0 when never filled, and 0 is still formatted as a date.
         */
        public long createTime;
        public String content;
        public String id;
        public String imgUrl;

        /**
         * There is no setter here, so the read flag changes only through the public field.
         */
        public boolean isRead() {
            return isRead;
        }

        public String getCategorySecond() {
            return categorySecond == null ? "" : categorySecond;
        }

        public String categorySecond;
        public String categoryFirst;
        public String getCategoryFirst() {
            return categoryFirst == null ? "" : categoryFirst;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public String messageTitle;
        public String messageIntro;

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getImgUrl() {
            return imgUrl == null ? "" : imgUrl;
        }

        public String getMessageTitle() {
            return messageTitle == null ? "" : messageTitle;
        }

        public String getMessageIntro() {
            return messageIntro == null ? "" : messageIntro;
        }

        public String getMessageType() {
            return messageType == null ? "" : messageType;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String goodsId;
        public String goodsName;
        public String goodsCategoryId;
        public String goodsCategoryName;
        public String categoryIds;

        public String getGoodsId() {
            return goodsId == null ? "" : goodsId;
        }

        public String getGoodsName() {
            return goodsName == null ? "" : goodsName;
        }

        public String getGoodsCategoryId() {
            return goodsCategoryId == null ? "" : goodsCategoryId;
        }

        public String getGoodsCategoryName() {
            return goodsCategoryName == null ? "" : goodsCategoryName;
        }

        public String getCategoryIds() {
            return categoryIds == null ? "" : categoryIds;
        }

        public String getSpecialType() {
            return specialType == null ? "" : specialType;
        }
    }
}
