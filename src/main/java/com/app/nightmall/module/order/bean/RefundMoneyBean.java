/*
 * Wraps refund amounts under a data field; getData lazily stores an empty DataDTO the first time
 * data is null, so callers can read amounts without a null check.
 */
package com.app.nightmall.module.order.bean;

public class RefundMoneyBean {

    public DataDTO data;

    /**
     * The created DataDTO is kept in data, so setters called on the returned object change this
     * bean and later calls see the same values.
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
     * Holds six refund figures as strings, one amount and one tax value for each of JPY, points
     * and RMB; each getter maps null to an empty string and each setter stores the value
     * unchanged.
     */
    public static class DataDTO {

        public String refundAmountJpy;
        public String refundPoint;
        public String refundAmountRmb;
        public String refundJpyTax;
        public String refundPointTax;
        public String refundRmbTax;

        public String getRefundAmountJpy() {
            return refundAmountJpy == null ? "" : refundAmountJpy;
        }

        public void setRefundAmountJpy(String refundAmountJpy) {
            this.refundAmountJpy = refundAmountJpy;
        }

        public String getRefundPoint() {
            return refundPoint == null ? "" : refundPoint;
        }

        public void setRefundPoint(String refundPoint) {
            this.refundPoint = refundPoint;
        }

        public String getRefundAmountRmb() {
            return refundAmountRmb == null ? "" : refundAmountRmb;
        }

        public void setRefundAmountRmb(String refundAmountRmb) {
            this.refundAmountRmb = refundAmountRmb;
        }

        public String getRefundJpyTax() {
            return refundJpyTax == null ? "" : refundJpyTax;
        }

        public void setRefundJpyTax(String refundJpyTax) {
            this.refundJpyTax = refundJpyTax;
        }

        public String getRefundPointTax() {
            return refundPointTax == null ? "" : refundPointTax;
        }

        public void setRefundPointTax(String refundPointTax) {
            this.refundPointTax = refundPointTax;
        }

        public String getRefundRmbTax() {
            return refundRmbTax == null ? "" : refundRmbTax;
        }

        public void setRefundRmbTax(String refundRmbTax) {
            this.refundRmbTax = refundRmbTax;
        }
    }
}
