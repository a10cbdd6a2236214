/*
 * Holds a refund order under a data field: its state fields, refund amounts in JPY, points and RMB
 * with their tax parts, and the list of goods lines being refunded. getData creates and keeps an
 * empty DataDTO when data is null, so nested getters can be chained from it. Every String getter
 * in the nested types maps null to an empty string, so callers get text they can display directly.
 */
package com.app.nightmall.module.order.bean;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderBean {

    public DataDTO data;

    /**
     * There is no setter for data, so apart from this lazy creation it is only assigned through
     * the public field.
     */
    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    public static class DataDTO {

        public String state;
        public String orderId;
        public String orderState;
        /**
         * Primitive long, so an absent value reads as 0 rather than null, and getCreateTime
         * returns it with no guard.
         */
        public long createTime;
        public String refundReasonType;
        /**
         * The rate is kept as text next to the JPY and RMB amounts; no conversion between them
         * happens in this class.
         */
        public String rate;
        public String refundAmountJpy;
        public String refundPoint;
        public String refundAmountRmb;
        public String refundJpyTax;
        public String refundPointTax;
        public String refundRmbTax;
        public String goodsCount;
        public String refundCode;
        public String payType;
        /**
         * May be null; reading it through getRefundGoodsList gives an empty list instead.
         */
        public List<RefundGoodsListDTO> refundGoodsList;
        public String refundProgress;

        public String getState() {
            return state == null ? "" : state;
        }

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public String getOrderState() {
            return orderState == null ? "" : orderState;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Returns a fresh empty ArrayList on each call while the field is null, without storing
         * it, so items added to that list are lost and two calls give two different lists.
         */
        public List<RefundGoodsListDTO> getRefundGoodsList() {
            return refundGoodsList == null ? new ArrayList<>() : refundGoodsList;
        }


        public String getRefundReasonType() {
            return refundReasonType == null ? "" : refundReasonType;
        }

        public String getRefundAmountJpy() {
            return refundAmountJpy == null ? "" : refundAmountJpy;
        }

        public String getRate() {
            return rate == null ? "" : rate;
        }

        public String getRefundPoint() {
            return refundPoint == null ? "" : refundPoint;
        }

        public String getRefundAmountRmb() {
            return refundAmountRmb == null ? "" : refundAmountRmb;
        }

        public String getRefundJpyTax() {
            return refundJpyTax == null ? "" : refundJpyTax;
        }

        public String getRefundPointTax() {
            return refundPointTax == null ? "" : refundPointTax;
        }

        public String getRefundRmbTax() {
            return refundRmbTax == null ? "" : refundRmbTax;
        }

        public String getGoodsCount() {
            return goodsCount == null ? "" : goodsCount;
        }

        public String getRefundCode() {
            return refundCode == null ? "" : refundCode;
        }

        public String getPayType() {
            return payType == null ? "" : payType;
        }

        public String getRefundProgress() {
            return refundProgress == null ? "" : refundProgress;
        }

        /**
         * One refunded goods line; it carries the amount in both RMB and JPY, and keeps
         * orderGoodsId and refundOrderGoodsId as separate identifiers side by side.
         */
        public static class RefundGoodsListDTO {

            public String orderGoodsId;
            public String refundOrderGoodsId;
            public String goodsName;
            public String goodsAmountRmb;
            public String goodsAmountJpy;
            public String goodsCount;
            public String goodsSpec;
            public String imageUrl;

            public String getOrderGoodsId() {
                return orderGoodsId == null ? "" : orderGoodsId;
            }

            public String getGoodsName() {
                return goodsName == null ? "" : goodsName;
            }

            public String getRefundOrderGoodsId() {
                return refundOrderGoodsId == null ? "" : refundOrderGoodsId;
            }

            public String getGoodsSpec() {
                return goodsSpec == null ? "" : goodsSpec;
            }

            public String getGoodsAmountJpy() {
                return goodsAmountJpy == null ? "" : goodsAmountJpy;
            }

            public String getGoodsAmountRmb() {
                return goodsAmountRmb == null ? "" : goodsAmountRmb;
            }

            public String getGoodsCount() {
                return goodsCount == null ? "" : goodsCount;
            }

            public String getImageUrl() {
                return imageUrl == null ? "" : imageUrl;
            }
        }
    }
}
