/*
 * Describes one goods line chosen for a refund and can be passed between Android components as a
 * Parcelable. The eight constructor fields are written to and read back from a Parcel in one fixed
 * order, while isSelect and goodsOpinionCount stay out of the Parcel, so a copy rebuilt from a
 * Parcel starts unselected and its opinion count falls back to goodsCount.
 */
package com.app.nightmall.module.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundGoodsBean implements Parcelable{

    /**
     * Left null by both constructors; until it is set, getGoodsOpinionCount reports goodsCount
     * instead.
     */
    public String goodsOpinionCount;
    public String goodsId;
    public String goodsName;
    public String refundOrderGoodsId;
    public String goodsSpec;
    public String goodsSpecId;

    public String goodsAmountRmb;
    public String goodsCount;
    public String imageUrl;
    public boolean isSelect;

    public RefundGoodsBean(String goodsId, String goodsName, String refundOrderGoodsId, String goodsSpec, String goodsSpecId, String goodsAmountRmb, String goodsCount, String imageUrl) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.refundOrderGoodsId = refundOrderGoodsId;
        this.goodsSpec = goodsSpec;
        this.goodsSpecId = goodsSpecId;
        this.goodsAmountRmb = goodsAmountRmb;
        this.goodsCount = goodsCount;
        this.imageUrl = imageUrl;
    }

    public String getGoodsOpinionCount() {
        // Unlike the other getters this can return null, when both goodsOpinionCount and
        // goodsCount are null; for example goodsOpinionCount null and goodsCount "3" gives "3".
        return goodsOpinionCount == null ? goodsCount : goodsOpinionCount;
    }

    public void setGoodsOpinionCount(String goodsOpinionCount) {
        this.goodsOpinionCount = goodsOpinionCount;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them; adding or reordering
     * a field on one side without the other shifts every later value into the wrong field.
     */
    protected RefundGoodsBean(Parcel in) {
        goodsId = in.readString();
        goodsName = in.readString();
        refundOrderGoodsId = in.readString();
        goodsSpec = in.readString();
        goodsSpecId = in.readString();
        goodsAmountRmb = in.readString();
        goodsCount = in.readString();
        imageUrl = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild single beans and arrays
     * of them from a Parcel.
     */
    public static final Creator<RefundGoodsBean> CREATOR = new Creator<RefundGoodsBean>() {
        @Override
        public RefundGoodsBean createFromParcel(Parcel in) {
            return new RefundGoodsBean(in);
        }

        @Override
        public RefundGoodsBean[] newArray(int size) {
            return new RefundGoodsBean[size];
        }
    };

    public String getGoodsName() {
        return goodsName == null ? "" : goodsName;
    }


    public String getRefundOrderGoodsId() {
        return refundOrderGoodsId == null ? "" : refundOrderGoodsId;
    }

    public String getGoodsSpec() {
        return goodsSpec == null ? "" : goodsSpec;
    }

    public String getGoodsSpecId() {
        return goodsSpecId == null ? "" : goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getGoodsAmountRmb() {
        return goodsAmountRmb == null ? "" : goodsAmountRmb;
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

    @Override
    public int describeContents() {
        // Zero means the written content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(refundOrderGoodsId);
        dest.writeString(goodsSpec);
        dest.writeString(goodsSpecId);
        dest.writeString(goodsAmountRmb);
        dest.writeString(goodsCount);
        dest.writeString(imageUrl);
    }
}
