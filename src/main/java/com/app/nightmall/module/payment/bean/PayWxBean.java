/*
 * Holds the response of the wx unified-order request as a data object of string fields: app and
 * merchant ids, prepay id, nonce, timestamp, sign type and sign, the package value, order and
 * trade identifiers, amounts and several URLs. Every String getter replaces null with an empty
 * string, and getData never returns null, so callers can read nested fields without null checks.
 */
package com.app.nightmall.module.payment.bean;

import com.google.gson.annotations.SerializedName;

public class PayWxBean {

    public DataDTO data;

    /**
     * Unlike PayTypeBean.getData, a missing object is created and stored here, so later calls
     * return the same instance and every value read from it is an empty string.
     */
    public DataDTO getData() {
        if (data == null) data = new DataDTO();
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * All fields are public and have no setters, so a parser fills them by field; amounts and the
     * timestamp are kept as strings, not numbers.
     */
    public static class DataDTO {

        public String prePayParams;
        public String payUri;
        public String appId;
        public String mchId;
        public String timeStamp;
        public String nonceStr;
        public String signType;
        public String paySign;
        public String prepayId;
        public String orderAmount;
        public String orderId;
        public String outTradeNo;
        public String notifyId;
        public String mwebUrl;
        public String body;
        public String codeUrl;
        public String attach;
        public String payPlatformEnum;
        /**
         * package is a reserved word in Java, so the field is named packageX and this Gson
         * annotation names the JSON key package for it.
         */
        @SerializedName("package")
        public String packageX;
        public String platformTradeId;
        public String businessOrderId;
        public String receiptAmount;
        public String buyerPayAmount;
        public String tradeNo;

        public String getPrePayParams() {
            return prePayParams == null ? "" : prePayParams;
        }

        public String getPayUri() {
            return payUri == null ? "" : payUri;
        }

        public String getAppId() {
            return appId == null ? "" : appId;
        }

        public String getMchId() {
            return mchId == null ? "" : mchId;
        }

        public String getTimeStamp() {
            return timeStamp == null ? "" : timeStamp;
        }

        public String getNonceStr() {
            return nonceStr == null ? "" : nonceStr;
        }

        public String getSignType() {
            return signType == null ? "" : signType;
        }

        public String getPaySign() {
            return paySign == null ? "" : paySign;
        }

        public String getPrepayId() {
            return prepayId == null ? "" : prepayId;
        }

        public String getOrderAmount() {
            return orderAmount == null ? "" : orderAmount;
        }

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public String getOutTradeNo() {
            return outTradeNo == null ? "" : outTradeNo;
        }

        public String getNotifyId() {
            return notifyId == null ? "" : notifyId;
        }

        public String getMwebUrl() {
            return mwebUrl == null ? "" : mwebUrl;
        }

        public String getBody() {
            return body == null ? "" : body;
        }

        public String getCodeUrl() {
            return codeUrl == null ? "" : codeUrl;
        }

        public String getAttach() {
            return attach == null ? "" : attach;
        }

        public String getPayPlatformEnum() {
            return payPlatformEnum == null ? "" : payPlatformEnum;
        }

        public String getPlatformTradeId() {
            return platformTradeId == null ? "" : platformTradeId;
        }

        public String getBusinessOrderId() {
            return businessOrderId == null ? "" : businessOrderId;
        }

        public String getReceiptAmount() {
            return receiptAmount == null ? "" : receiptAmount;
        }

        public String getBuyerPayAmount() {
            return buyerPayAmount == null ? "" : buyerPayAmount;
        }

        public String getTradeNo() {
            return tradeNo == null ? "" : tradeNo;
        }

        public String getPackageX() {
            return packageX == null ? "" : packageX;
        }
    }
}
