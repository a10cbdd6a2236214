/*
 * Holds a list of favourited products with null-safe getters and setters. String getters return ""
 * for null, and the list getter returns a fresh empty list without storing it. The collected state
 * is a primitive boolean that defaults to false.
 */
package com.app.nightmall.module.mine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionBean {

    public List<DataDTO> data;

    /**
     * Returns a new empty ArrayList when data is null without storing it, so additions to that
     * list vanish; assign through setData to keep them.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        public String id;
        public String name;
        public String priceRmb;
        public String salePriceJpy;
        public String defaultUrl;
        /**
         * Kept as text; getIsOnSale returns "" when unset, so a missing value matches no non-empty
         * flag string.
         */
        public String isOnSale;
        public String inventoryIcon;
        public String collectionCount;
        /**
         * Primitive, so it is false unless set; read it via isOnCollection and write it via
         * setOnCollection.
         */
        public boolean isOnCollection;

        /**
         * Getter only; the public field is assigned directly.
         */
        public String getInventoryIcon() {
            return inventoryIcon == null ? "" : inventoryIcon;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPriceRmb() {
            return priceRmb == null ? "" : priceRmb;
        }

        public void setPriceRmb(String priceRmb) {
            this.priceRmb = priceRmb;
        }

        public String getSalePriceJpy() {
            return salePriceJpy == null ? "" : salePriceJpy;
        }

        public void setSalePriceJpy(String salePriceJpy) {
            this.salePriceJpy = salePriceJpy;
        }

        public String getDefaultUrl() {
            return defaultUrl == null ? "" : defaultUrl;
        }

        public void setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
        }

        public String getIsOnSale() {
            return isOnSale == null ? "" : isOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            this.isOnSale = isOnSale;
        }

        public String getCollectionCount() {
            return collectionCount == null ? "" : collectionCount;
        }

        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        public boolean isOnCollection() {
            return isOnCollection;
        }

        public void setOnCollection(boolean onCollection) {
            isOnCollection = onCollection;
        }
    }
}
