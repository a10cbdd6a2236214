/*
 * Holds a page of special goods. DataDTO holds one item's id, images, name, prices, place of
 * dispatch and buy count, all as text. Every getter replaces null with "" and a missing list with
 * a new empty list that is not stored.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of special goods (new in three days and the other special rows). String getters never
 * return null; priceRmb must be numeric, it is rounded up for display.
 */
public class SpecialGoodsBean {
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        // A new empty list each call when data is missing; additions to it are lost.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {

        public String id;
        public String defaultUrl;
        public String inventoryIcon;
        public String name;
        /**
         * A missing value comes back from its getter as "", which is not numeric.
         */
        public String priceRmb;
        public String salePriceJpy;
        public String pointJpy;
        /**
         * Text, unlike the id-based placeOfDispatch filter in GoodsSpecialContract.
         */
        public String placeOfDispatch;
        /**
         * Text, not a number.
         */
        public String buyCount;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getDefaultUrl() {
            return defaultUrl == null ? "" : defaultUrl;
        }

        public String getInventoryIcon() {
            return inventoryIcon == null ? "" : inventoryIcon;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPriceRmb() {
            return priceRmb == null ? "" : priceRmb;
        }

        public String getSalePriceJpy() {
            return salePriceJpy == null ? "" : salePriceJpy;
        }

        public String getPointJpy() {
            return pointJpy == null ? "" : pointJpy;
        }

        public String getPlaceOfDispatch() {
            return placeOfDispatch == null ? "" : placeOfDispatch;
        }

        public String getBuyCount() {
            return buyCount == null ? "" : buyCount;
        }
    }
}
