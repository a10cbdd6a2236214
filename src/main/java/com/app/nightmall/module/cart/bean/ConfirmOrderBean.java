/*
 * Carries one goods line chosen for order confirmation and implements Parcelable so it can be
 * passed between Android components. The Parcel constructor and writeToParcel must handle the nine
 * fields in the same order, with id first and count as an int. The public constructor also takes
 * id first. String getters return "" for null.
 */
package com.app.nightmall.module.cart.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmOrderBean implements Parcelable {

    public String goodsId;
    public String goodsSpecificationId;
    public String name;
    public int count;
    public String goodsSpecification;
    public String defaultUrl;
    public String priceRmb;
    public String salePriceJpy;
    public String id;

    /**
     * The argument order differs from the field declaration order: id comes first, then goodsId.
     * Passing goodsId first would silently swap the two identifiers, since both are Strings.
     */
    public ConfirmOrderBean(String id, String goodsId, String goodsSpecificationId, String name, int count, String goodsSpecification, String defaultUrl, String priceRmb , String salePriceJpy) {
        this.id = id;
        this.goodsId = goodsId;
        this.goodsSpecificationId = goodsSpecificationId;
        this.name = name;
        this.count = count;
        this.goodsSpecification = goodsSpecification;
        this.defaultUrl = defaultUrl;
        this.priceRmb = priceRmb;
        this.salePriceJpy = salePriceJpy;
    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them. Moving or adding a field
     * on only one side shifts every later value into the wrong field; for example, an extra string
     * written before count would make readInt consume string data.
     */
    protected ConfirmOrderBean(Parcel in) {
        id = in.readString();
        goodsId = in.readString();
        goodsSpecificationId = in.readString();
        name = in.readString();
        count = in.readInt();
        goodsSpecification = in.readString();
        defaultUrl = in.readString();
        priceRmb = in.readString();
        salePriceJpy = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a Parcel;
     * createFromParcel hands the work to the protected constructor.
     */
    public static final Creator<ConfirmOrderBean> CREATOR = new Creator<ConfirmOrderBean>() {
        @Override
        public ConfirmOrderBean createFromParcel(Parcel in) {
            return new ConfirmOrderBean(in);
        }

        @Override
        public ConfirmOrderBean[] newArray(int size) {
            return new ConfirmOrderBean[size];
        }
    };

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public String getGoodsSpecificationId() {
        return goodsSpecificationId == null ? "" : goodsSpecificationId;
    }

    public void setGoodsSpecificationId(String goodsSpecificationId) {
        this.goodsSpecificationId = goodsSpecificationId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoodsSpecification() {
        return goodsSpecification == null ? "" : goodsSpecification;
    }

    public void setGoodsSpecification(String goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    public String getDefaultUrl() {
        return defaultUrl == null ? "" : defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public String getPriceRmb() {
        return priceRmb == null ? "" : priceRmb;
    }

    public void setPriceRmb(String priceRmb) {
        this.priceRmb = priceRmb;
    }

    /**
     * The lower-case s after get breaks the usual bean naming, so tools that derive property names
     * from getters will not match this method to salePriceJpy.
     */
    public String getsalePriceJpy() {
        return salePriceJpy == null ? "" : salePriceJpy;
    }

    public void setsalePriceJpy(String salePriceJpy) {
        this.salePriceJpy = salePriceJpy;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goodsId);
        dest.writeString(goodsSpecificationId);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(goodsSpecification);
        dest.writeString(defaultUrl);
        dest.writeString(priceRmb);
        dest.writeString(salePriceJpy);

    }
}
