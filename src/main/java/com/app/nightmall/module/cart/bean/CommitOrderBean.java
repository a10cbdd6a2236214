/*
 * Holds the order/add reply. Each getter returns non-null: a missing object is created and stored,
 * and a missing string becomes "". Callers can therefore chain getData().getOrderInfo() without
 * null checks.
 */
package com.app.nightmall.module.cart.bean;

/**
 * Reply of order/add: the new order's id and what is to be paid.
 */
public class CommitOrderBean {

    public DataDTO data;

    public DataDTO getData() {
        // Creating the object changes the bean, so after this call the public field is an empty
        // DataDTO rather than null.
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    public static class DataDTO {

        public String orderId;
        public OrderInfoDTO orderInfo;

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public OrderInfoDTO getOrderInfo() {
            if (orderInfo == null) {
                orderInfo = new OrderInfoDTO();
            }
            return orderInfo;
        }

        public static class OrderInfoDTO {

            public String shouldPayAmountRmb;
            public String shouldPayAmountJpy;

            public String getShouldPayAmountRmb() {
                return shouldPayAmountRmb == null ? "" : shouldPayAmountRmb;
            }

            public String getShouldPayAmountJpy() {
                return shouldPayAmountJpy == null ? "" : shouldPayAmountJpy;
            }
        }
    }
}
