/*
 * Holds one goods line of an order's detail as plain strings, set through the twelve-argument
 * constructor and read back through getters that each turn a null field into an empty string, so
 * display code does not receive null from them. Nine of the fields are public and can also be read
 * directly, which bypasses that null guard; refundType, evaluate and clickType are package-private
 * and are reached from outside the package only through their getters.
 */
package com.app.nightmall.module.order.bean;

public class OrderDetailGoodsBean {

    public String id;
    public String orderInfoId;
    public String goodsId;
    public String goodsName;
    public String goodsState;
    public String goodsSpec;//商品规格
    public String goodsAmountRmb;
    public String goodsCount;

    public String imageUrl;
    /**
     * These three fields cannot be touched directly outside the package; evaluate has a getter but
     * no setter, so after construction it can only change from code inside this package.
     */
    String refundType;
    String evaluate;
    String clickType;

    /**
     * Arguments are assigned in the order of the parameter list, so callers must pass all twelve
     * values positionally; since every parameter is a String, two swapped values still compile and
     * land in the wrong fields.
     */
    public OrderDetailGoodsBean(String id, String orderInfoId, String goodsId, String goodsName, String goodsState, String goodsSpec, String goodsAmountRmb, String goodsCount, String imageUrl, String refundType, String evaluate, String clickType) {
        this.id = id;
        this.orderInfoId = orderInfoId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsState = goodsState;
        this.goodsSpec = goodsSpec;
        this.goodsAmountRmb = goodsAmountRmb;
        this.goodsCount = goodsCount;
        this.imageUrl = imageUrl;
        this.refundType = refundType;
        this.evaluate = evaluate;
        this.clickType = clickType;
    }

    public String getClickType() {
        return clickType == null ? "" : clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getEvaluate() {
        return evaluate == null ? "" : evaluate;
    }

    public String getRefundType() {
        return refundType == null ? "" : refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getOrderInfoId() {
        return orderInfoId == null ? "" : orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName == null ? "" : goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsState() {
        return goodsState == null ? "" : goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public String getGoodsSpec() {
        return goodsSpec == null ? "" : goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    /**
     * Amount and count are kept as text, and a missing value comes back as an empty string rather
     * than "0", so any numeric parse of the result has to handle the empty case.
     */
    public String getGoodsAmountRmb() {
        return goodsAmountRmb == null ? "" : goodsAmountRmb;
    }

    public void setGoodsAmountRmb(String goodsAmountRmb) {
        this.goodsAmountRmb = goodsAmountRmb;
    }

    public String getGoodsCount() {
        return goodsCount == null ? "" : goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
