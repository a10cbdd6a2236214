/*
 * Carries a list of goods lines, each a flat record of string values plus a selection flag. Every
 * getter swaps null for an empty value: an empty list for the data, "" for each string field.
 * Callers can iterate and compare without null checks. Setters store exactly what they are given,
 * null included, and the fields are public, so reading a field directly skips the null guard.
 * Quantities and prices are all strings, so any arithmetic needs parsing first.
 */
package com.app.nightmall.module.order.bean;

import java.util.ArrayList;
import java.util.List;

public class RefundableGoodsBean {

    /**
     * Read through getData rather than directly, because this field can be null when the list was
     * never set or was set to null.
     */
    public List<DataDTO> data;

    /**
     * When data is null this returns a new empty ArrayList on every call and never stores it.
     * Anything added to that list is lost, so call setData before adding items.
     */
    public List<DataDTO> getData() {
        if(data == null){
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One line of goods. Its string getters all follow the same rule: null becomes "", so an
     * absent value and an empty one look the same to callers.
     */
    public static class DataDTO {

        /**
         * Declared as a plain String like the other fields, so whatever value arrives is kept as
         * text and is not parsed into an object.
         */
        public String refundOrderInfoRepository;
        public String id;
        public String oldOrderGoodsId;
        public String memberId;
        public String orderInfoId;
        public String goodsId;
        public String goodsSpecId;
        public String orderCode;
        public String goodsName;
        public String goodsSpec;
        public String goodsSpecJson;
        /**
         * The price, rate, amount and ratio fields down to goodsReturnRatio are strings. Their
         * getters return "" when unset, and parsing "" with Integer.parseInt or new BigDecimal
         * throws NumberFormatException, so check for empty before converting.
         */
        public String costPriceJpy;
        public String priceJpy;
        public String priceRmb;
        public String rate;
        /**
         * goodsCount and refundableGoodsCount are strings too. Compare them only after parsing,
         * because as strings "10" sorts before "9".
         */
        public String goodsCount;
        public String refundableGoodsCount;
        public String goodsAmount;
        public String goodsAmountJpy;
        public String goodsAmountRmb;
        public String imageUrl;
        public String goodsState;
        public String returnRatio;
        public String goodsReturnRatio;
        public String goodsCustomNumber;
        public String preSaleType;
        public String evaluate;

        /**
         * The only non-string field. It is not null-guarded, defaults to false until setSelect is
         * called, and is public like the rest.
         */
        public boolean isSelect;

        public String getRefundOrderInfoRepository() {
            // Same pattern as every string getter below: a null field gives back "", never null.
            if(refundOrderInfoRepository==null){
                return "";
            }
            return refundOrderInfoRepository;
        }

        public void setRefundOrderInfoRepository(String refundOrderInfoRepository) {
            this.refundOrderInfoRepository = refundOrderInfoRepository;
        }

        public String getId() {
            if(id==null){
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOldOrderGoodsId() {
            if(oldOrderGoodsId==null){
                return "";
            }
            return oldOrderGoodsId;
        }

        public void setOldOrderGoodsId(String oldOrderGoodsId) {
            this.oldOrderGoodsId = oldOrderGoodsId;
        }

        public String getMemberId() {
            if(memberId==null){
                return "";
            }
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getOrderInfoId() {
            if(orderInfoId==null){
                return "";
            }
            return orderInfoId;
        }

        public void setOrderInfoId(String orderInfoId) {
            this.orderInfoId = orderInfoId;
        }

        public String getGoodsId() {
            if(goodsId==null){
                return "";
            }
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsSpecId() {
            if(goodsSpecId==null){
                return "";
            }
            return goodsSpecId;
        }

        public void setGoodsSpecId(String goodsSpecId) {
            this.goodsSpecId = goodsSpecId;
        }

        public String getOrderCode() {
            if(orderCode==null){
                return "";
            }
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getGoodsName() {
            if(goodsName==null){
                return "";
            }
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSpec() {
            if(goodsSpec==null){
                return "";
            }
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getGoodsSpecJson() {
            if(goodsSpecJson==null){
                return "";
            }
            return goodsSpecJson;
        }

        public void setGoodsSpecJson(String goodsSpecJson) {
            this.goodsSpecJson = goodsSpecJson;
        }

        public String getCostPriceJpy() {
            if(costPriceJpy==null){
                return "";
            }
            return costPriceJpy;
        }

        public void setCostPriceJpy(String costPriceJpy) {
            this.costPriceJpy = costPriceJpy;
        }

        public String getPriceJpy() {
            if(priceJpy==null){
                return "";
            }
            return priceJpy;
        }

        public void setPriceJpy(String priceJpy) {
            this.priceJpy = priceJpy;
        }

        public String getPriceRmb() {
            if(priceRmb==null){
                return "";
            }
            return priceRmb;
        }

        public void setPriceRmb(String priceRmb) {
            this.priceRmb = priceRmb;
        }

        public String getRate() {
            if(rate==null){
                return "";
            }
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getGoodsCount() {
            if(goodsCount==null){
                return "";
            }
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getRefundableGoodsCount() {
            if(refundableGoodsCount==null){
                return "";
            }
            return refundableGoodsCount;
        }

        public void setRefundableGoodsCount(String refundableGoodsCount) {
            this.refundableGoodsCount = refundableGoodsCount;
        }

        public String getGoodsAmount() {
            if(goodsAmount==null){
                return "";
            }
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public String getGoodsAmountJpy() {
            if(goodsAmountJpy==null){
                return "";
            }
            return goodsAmountJpy;
        }

        public void setGoodsAmountJpy(String goodsAmountJpy) {
            this.goodsAmountJpy = goodsAmountJpy;
        }

        public String getGoodsAmountRmb() {
            if(goodsAmountRmb==null){
                return "";
            }
            return goodsAmountRmb;
        }

        public void setGoodsAmountRmb(String goodsAmountRmb) {
            this.goodsAmountRmb = goodsAmountRmb;
        }

        public String getImageUrl() {
            if(imageUrl==null){
                return "";
            }
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGoodsState() {
            if(goodsState==null){
                return "";
            }
            return goodsState;
        }

        public void setGoodsState(String goodsState) {
            this.goodsState = goodsState;
        }

        public String getReturnRatio() {
            if(returnRatio==null){
                return "";
            }
            return returnRatio;
        }

        public void setReturnRatio(String returnRatio) {
            this.returnRatio = returnRatio;
        }

        public String getGoodsReturnRatio() {
            if(goodsReturnRatio==null){
                return "";
            }
            return goodsReturnRatio;
        }

        public void setGoodsReturnRatio(String goodsReturnRatio) {
            this.goodsReturnRatio = goodsReturnRatio;
        }

        public String getGoodsCustomNumber() {
            if(goodsCustomNumber==null){
                return "";
            }
            return goodsCustomNumber;
        }

        public void setGoodsCustomNumber(String goodsCustomNumber) {
            this.goodsCustomNumber = goodsCustomNumber;
        }

        public String getPreSaleType() {
            if(preSaleType==null){
                return "";
            }
            return preSaleType;
        }

        public void setPreSaleType(String preSaleType) {
            this.preSaleType = preSaleType;
        }

        public String getEvaluate() {
            if(evaluate==null){
                return "";
            }
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        /**
         * By JavaBeans naming this accessor pair exposes a boolean property called "select", while
         * the backing field is named isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
