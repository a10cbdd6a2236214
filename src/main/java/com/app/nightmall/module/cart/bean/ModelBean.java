/*
 * Holds the two value types the spec picker uses; the outer class has no fields of its own. Both
 * types fill all fields through their constructors. Their getters return "" for a null string and
 * a new empty list for a null list. That list is not stored back, so anything added to it while
 * the field is null is lost.
 */
package com.app.nightmall.module.cart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods specifications for the spec picker: SpecBean is one spec row (name and its values),
 * SkuBean one purchasable combination, its specValue in spec-row order.
 */
public class ModelBean {

    public static class SpecBean {

        public String name;
        /**
         * The options of this spec row.
         */
        public List<String> values;

        public SpecBean(String name, List<String> values) {
            this.name = name;
            this.values = values;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public List<String> getValues() {
            // The empty list returned here is not kept in the field.
            return values == null ? new ArrayList<>() : values;
        }
    }

    public static class SkuBean {

        /**
         * A primitive, so a missing value reads as 0.
         */
        public int inventory;
        public String id;
        public String price;
        public String priceRmb;
        public String state;
        /**
         * 0 means no limit.
         */
        public int limitationCount;
        /**
         * Text, unlike limitationCount, which is an int.
         */
        public String memberLimitationCount;
        /**
         * One value per SpecBean row, in row order: with rows color and size, this could be
         * ["red", "L"].
         */
        public List<String> specValue;

        public SkuBean(int inventory, String id, String price, String priceRmb, String state, int limitationCount,
                       String memberLimitationCount, List<String> specValue) {
            this.inventory = inventory;
            this.id = id;
            this.price = price;
            this.priceRmb = priceRmb;
            this.state = state;
            this.limitationCount = limitationCount;
            this.memberLimitationCount = memberLimitationCount;
            this.specValue = specValue;
        }

        public int getInventory() {
            return inventory;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public String getPriceRmb() {
            return priceRmb == null ? "" : priceRmb;
        }

        public int getLimitationCount() {
            return limitationCount;
        }

        public String getMemberLimitationCount() {
            return memberLimitationCount == null ? "" : memberLimitationCount;
        }

        public List<String> getSpecValue() {
            return specValue == null ? new ArrayList<>() : specValue;
        }
    }
}
