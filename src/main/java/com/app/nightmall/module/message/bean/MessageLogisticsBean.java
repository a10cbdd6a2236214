package com.app.nightmall.module.message.bean;

import java.util.ArrayList;
import java.util.List;

public class MessageLogisticsBean {
    /**
     * When data is null this returns a new empty list on every call. Items added to it are not
     * stored in the bean.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public List<DataDTO> data;

    /**
     * Every String getter maps null to "". The public fields themselves can still hold null.
     */
    public static class DataDTO {
        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public boolean isRead() {
            return isRead;
        }

        /**
         * Changing the flag does not redraw the row. The adapter has to be notified before the red
         * dot hides.
         */
        public void setRead(boolean read) {
            isRead = read;
        }

        /**
         * 售后类型
         */
        public String refundType;

        /**
         * Reads wayBillNo; no field is named expressCode.
         */
        public String getExpressCode() {
            return wayBillNo == null ? "" : wayBillNo;
        }

        /**
         * 快递编码
         */
        public String wayBillNo;

        public String getRefundType() {
            return refundType == null ? "" : refundType;
        }
        /**
         * Defaults to 0 when never filled, and 0 is still formatted as a date.
         */
        public long createTime;

        public String id;
        public String memberId;
        public String orderCode;

        public String refundOrderId;

        public String goodsUrl;//商品图片

        public String orderId;//订单id

        public boolean isRead;

        /**
         * 消息状态 1 物流消息 2退款消息
         */
        public String newsState;

        public String state;

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberId() {
            return memberId == null ? "" : memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getOrderCode() {
            return orderCode == null ? "" : orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getRefundOrderId() {
            return refundOrderId == null ? "" : refundOrderId;
        }

        public void setRefundOrderId(String refundOrderId) {
            this.refundOrderId = refundOrderId;
        }

        public String getNewsState() {
            return newsState == null ? "" : newsState;
        }

        public void setNewsState(String newsState) {
            this.newsState = newsState;
        }

        public String getState() {
            return state == null ? "" : state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getGoodsUrl() {
            return goodsUrl == null ? "" : goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String goodsName;

        public String getGoodsName() {
            return goodsName == null ? "" : goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
