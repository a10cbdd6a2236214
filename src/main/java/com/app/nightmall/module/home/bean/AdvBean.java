/*
 * Holds a list of advertisement-style entries, each a flat set of string fields with null-safe
 * getters and plain setters. Every getter turns a null field into an empty value, so code reading
 * through getters never sees null. Code that reads the public fields directly still can.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

public class AdvBean {
    /**
     * Public and possibly null; getData is the null-safe way to read it.
     */
    public List<DataDTO> data;

    /**
     * When data is null this returns a new empty ArrayList on each call and does not store it, so
     * items added to that list are lost; call setData to keep a list.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One entry. Each getter returns "" for a null field, so an empty string and a missing value
     * look the same through getters; read the public field itself to tell them apart.
     */
    public static class DataDTO {

        // 跳转链接
        public String url;

        public String id;
        public String detail;
        public String backImage;
        public String advertisementType;
        // 商品跳转
        public String goodsId;
        /**
         * goodsId, goodsName, goodsCategoryId and goodsCategoryName are independent strings;
         * nothing here checks that a name matches its id.
         */
        public String goodsName;
        public String goodsCategoryId;
        public String goodsCategoryName;

        /**
         * categoryIds and categoryNames are single strings, not lists, so any splitting into
         * several values is done by the caller.
         */
        public String categoryIds;
        public String content;
        public String categoryNames;

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDetail() {
            return detail == null ? "" : detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getBackImage() {
            return backImage == null ? "" : backImage;
        }

        public void setBackImage(String backImage) {
            this.backImage = backImage;
        }

        public String getAdvertisementType() {
            return advertisementType == null ? "" : advertisementType;
        }

        public void setAdvertisementType(String advertisementType) {
            this.advertisementType = advertisementType;
        }

        public String getGoodsId() {
            return goodsId == null ? "" : goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName == null ? "" : goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsCategoryId() {
            return goodsCategoryId == null ? "" : goodsCategoryId;
        }

        public void setGoodsCategoryId(String goodsCategoryId) {
            this.goodsCategoryId = goodsCategoryId;
        }

        public String getGoodsCategoryName() {
            return goodsCategoryName == null ? "" : goodsCategoryName;
        }

        public void setGoodsCategoryName(String goodsCategoryName) {
            this.goodsCategoryName = goodsCategoryName;
        }

        public String getCategoryIds() {
            return categoryIds == null ? "" : categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCategoryNames() {
            return categoryNames == null ? "" : categoryNames;
        }

        public void setCategoryNames(String categoryNames) {
            this.categoryNames = categoryNames;
        }
    }

}
