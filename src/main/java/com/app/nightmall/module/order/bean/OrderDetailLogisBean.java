/*
 * Wraps one logistics record under a data field; getData creates and keeps an empty record the
 * first time it finds data null, so later calls return that same instance and never null.
 */
package com.app.nightmall.module.order.bean;

public class OrderDetailLogisBean {

    public DataDTO data;

    /**
     * Because the created record is stored back into data, a caller that writes into it through
     * its public fields changes this bean's state.
     */
    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The record's fields are public and it has no setters, so values are filled by direct
     * assignment, and each getter reports a null field as an empty string.
     */
    public static class DataDTO {

        public String id;
        public String mailNo;
        public String orderNo;
        public String acceptTime;
        public String acceptAddress;
        public String remark;
        public String opCode;
        public String opName;
        public String deliveryTime;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getMailNo() {
            return mailNo == null ? "" : mailNo;
        }

        public String getOrderNo() {
            return orderNo == null ? "" : orderNo;
        }

        public String getAcceptTime() {
            return acceptTime == null ? "" : acceptTime;
        }

        public String getAcceptAddress() {
            return acceptAddress == null ? "" : acceptAddress;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getOpCode() {
            return opCode == null ? "" : opCode;
        }

        public String getOpName() {
            return opName == null ? "" : opName;
        }

        public String getDeliveryTime() {
            return deliveryTime == null ? "" : deliveryTime;
        }
    }
}
