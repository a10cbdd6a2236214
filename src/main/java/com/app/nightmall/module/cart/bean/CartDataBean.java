/*
 * Holds the data for one cart entry: its ids, quantity, checked and enabled flags, a rate string,
 * and a nested GoodsDTO. That GoodsDTO in turn carries lists of GoodsSpecificationListDTO and
 * GoodsSpecificationListWithRmbPriceDTO entries. Every field is public and sits beside accessors.
 * Each String getter turns a null field into "", and the two list getters turn a null list into a
 * new empty ArrayList, so callers that go through getters never see null text or lists. getGoods
 * differs: the first time it finds null it creates a GoodsDTO and stores it. No method holds logic
 * beyond these null checks, and no state is static.
 */
package com.app.nightmall.module.cart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the default constructor, so fields start as null, 0 or false, except enable, which
 * starts true. Reading a public field directly returns the raw value, null included; only the
 * getters apply the null-to-empty rule.
 */
public class CartDataBean {

    /**
     * 列表不可操作 狀態提示
     */
    public boolean enable = true;
    public boolean isEnable() {
        return enable;
    }
    /**
     * Along with the public field, this is the only way to change enable; nothing in this class
     * reacts to the new value.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    /**
     * The String identifiers below are read through getters that never return null, but reading
     * the fields directly can still give null.
     */
    public String id;
    public String goodsId;
    public String goodsSpecificationId;
    /**
     * A primitive int, so it is 0 rather than null when never set.
     */
    public int count;
    /**
     * False until set through setCheckFlag or the field.
     */
    public boolean checkFlag;
    public String goodsSpecification;
    /**
     * Stays null until getGoods or setGoods runs; see getGoods for the lazy creation.
     */
    public GoodsDTO goods;
    /**
     * Kept as text like the other numeric-looking values in this file.
     */
    public String rate;
    /**
     * Returns "" when id is null, otherwise id unchanged. For example, a null id gives "" and "42"
     * gives "42", so callers can use string methods on the result without a null check.
     */
    public String getId() {
        if(id==null){
            return "";
        }else {
            return id;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        if(goodsId==null){
            return "";
        }else {
            return goodsId;
        }
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Same null-to-empty rule as getId.
     */
    public String getGoodsSpecificationId() {
        if(goodsSpecificationId==null){
            return "";
        }else {
            return goodsSpecificationId;
        }
    }

    public void setGoodsSpecificationId(String goodsSpecificationId) {
        this.goodsSpecificationId = goodsSpecificationId;
    }

    public int getCount() {
        return count;
    }

    /**
     * No range check is made, so zero or negative counts are stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * The text form of the specification, kept apart from goodsSpecificationId; null reads as "".
     */
    public String getGoodsSpecification() {
        if(goodsSpecification==null){
            return "";
        }else {
            return goodsSpecification;
        }
    }

    public void setGoodsSpecification(String goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    /**
     * Unlike the String getters, this one changes state. The first call on a null goods stores a
     * new GoodsDTO, so every later call returns that same instance and writes made through it stay
     * on this entry. If setGoods(null) runs afterwards, the next call creates another fresh, empty
     * GoodsDTO.
     */
    public GoodsDTO getGoods() {
        if(goods==null){
            goods = new GoodsDTO();
        }
        return goods;
    }

    /**
     * Accepts null; getGoods then replaces it with a new GoodsDTO on its next call.
     */
    public void setGoods(GoodsDTO goods) {
        this.goods = goods;
    }
    /**
     * Has a getter but no setter in this class, so it changes only through direct writes to the
     * public field, and it defaults to false.
     */
    public boolean inOnSale;
    public boolean isInOnSale() {
        return inOnSale;
    }

    /**
     * Describes the goods of an entry. Price, stock and limit values stay as text here, and every
     * String getter turns null into "".
     */
    public static class GoodsDTO {

        public String id;
        public String goodsBarcode;
        public String name;
        public String goodsNumber;
        public String limitationCount;
        public String memberLimitationCount;
        public String goodsType;
        public String goodsSpecificationInfo;
        /**
         * Held as a String, unlike the boolean inOnSale of the outer class, so its getter gives ""
         * rather than false when unset.
         */
        public String isOnSale;
        public String salePriceJpy;
        public String priceRmb;
        public String defaultUrl;
        public String buyCount;
        public String goodsReturnRatio;
        public String state;
        /**
         * Has a getter but no setter in this class, so it is written only through the public
         * field.
         */
        public String inventoryIcon;
        public String inventoryCount;
        public String placeOfDispatch;//出貨地
        public String getInventoryIcon() {
            if(inventoryIcon==null){
                return "";
            }else {
                return inventoryIcon;
            }
        }

        /**
         * Returns "" when unset. The value stays text, so a caller that needs a number must parse
         * it and handle "".
         */
        public String getInventoryCount() {
            if(inventoryCount==null){
                return "";
            }else {
                return inventoryCount;
            }
        }

        /**
         * Stores null as given; getInventoryCount later reports it as "".
         */
        public void setInventoryCount(String inventoryCount) {
            this.inventoryCount = inventoryCount;
        }

        /**
         * Neither list getter below ever returns null.
         */
        public List<GoodsSpecificationListDTO> goodsSpecificationList;
        public List<GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListWithRmbPrice;

        public String getId() {
            if(id==null){
                return "";
            }else {
                return id;
            }
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsBarcode() {
            if(goodsBarcode==null){
                return "";
            }else {
                return goodsBarcode;
            }
        }

        public void setGoodsBarcode(String goodsBarcode) {
            this.goodsBarcode = goodsBarcode;
        }

        public String getName() {
            if(name==null){
                return "";
            }else {
                return name;
            }
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsNumber() {
            if(goodsNumber==null){
                return "";
            }else {
                return goodsNumber;
            }
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsType() {
            if(goodsType==null){
                return "";
            }else {
                return goodsType;
            }
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsSpecificationInfo() {
            if(goodsSpecificationInfo==null){
                return "";
            }else {
                return goodsSpecificationInfo;
            }
        }

        public void setGoodsSpecificationInfo(String goodsSpecificationInfo) {
            this.goodsSpecificationInfo = goodsSpecificationInfo;
        }

        public String getIsOnSale() {
            if(isOnSale==null){
                return "";
            }else {
                return isOnSale;
            }
        }

        public void setIsOnSale(String isOnSale) {
            this.isOnSale = isOnSale;
        }

        public String getSalePriceJpy() {
            if(salePriceJpy==null){
                return "";
            }else {
                return salePriceJpy;
            }
        }

        public void setSalePriceJpy(String salePriceJpy) {
            this.salePriceJpy = salePriceJpy;
        }

        public String getBuyCount() {
            if(buyCount==null){
                return "";
            }else {
                return buyCount;
            }
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        /**
         * Gives the limit as text, or "" when null. The int limitationCount in
         * GoodsSpecificationListWithRmbPriceDTO defaults to 0 instead.
         */
        public String getLimitationCount() {
            if(limitationCount==null){
                return "";
            }else {
                return limitationCount;
            }
        }

        public void setLimitationCount(String limitationCount) {
            this.limitationCount = limitationCount;
        }

        public String getMemberLimitationCount() {
            if(memberLimitationCount==null){
                return "";
            }else {
                return memberLimitationCount;
            }
        }

        public void setMemberLimitationCount(String memberLimitationCount) {
            this.memberLimitationCount = memberLimitationCount;
        }

        public String getGoodsReturnRatio() {
            if(goodsReturnRatio==null){
                return "";
            }else {
                return goodsReturnRatio;
            }
        }

        public void setGoodsReturnRatio(String goodsReturnRatio) {
            this.goodsReturnRatio = goodsReturnRatio;
        }

        public String getState() {
            if(state==null){
                return "";
            }else {
                return state;
            }
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * A null list yields a new empty ArrayList on each call, and that list is not stored in
         * the field. Items added to the returned list are therefore not kept, and two calls give
         * two different objects. Once a list is set, the stored list itself is returned, so
         * changes made to it are seen by later calls.
         */
        public List<GoodsSpecificationListDTO> getGoodsSpecificationList() {
            if(goodsSpecificationList==null){
                return new ArrayList<>();
            }else {
                return goodsSpecificationList;
            }
        }

        public void setGoodsSpecificationList(List<GoodsSpecificationListDTO> goodsSpecificationList) {
            this.goodsSpecificationList = goodsSpecificationList;
        }

        public String getPriceRmb() {
            if(priceRmb==null){
                return "";
            }else {
                return priceRmb;
            }
        }

        public void setPriceRmb(String priceRmb) {
            this.priceRmb = priceRmb;
        }

        public String getDefaultUrl() {
            if(defaultUrl==null){
                return "";
            }else {
                return defaultUrl;
            }
        }

        public void setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
        }

        /**
         * Follows the same rule as getGoodsSpecificationList: a null field gives a fresh, unstored
         * empty list.
         */
        public List<GoodsSpecificationListWithRmbPriceDTO> getGoodsSpecificationListWithRmbPrice() {
            if(goodsSpecificationListWithRmbPrice==null){
                return new ArrayList<>();
            }else {
                return goodsSpecificationListWithRmbPrice;
            }
        }

        public void setGoodsSpecificationListWithRmbPrice(List<GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListWithRmbPrice) {
            this.goodsSpecificationListWithRmbPrice = goodsSpecificationListWithRmbPrice;
        }

        public String pointJpy;//点数

        /**
         * Returns "" for a null pointJpy, otherwise the stored text.
         */
        public String getPointJpy() {
            if(pointJpy==null){
                return "";
            }else {
                return pointJpy;
            }
        }

        public void setPointJpy(String pointJpy) {
            this.pointJpy = pointJpy;
        }

        /**
         * Returns "" when no dispatch place was set.
         */
        public String getPlaceOfDispatch() {
            if(placeOfDispatch==null){
                return "";
            }else {
                return placeOfDispatch;
            }
        }

        public void setPlaceOfDispatch(String placeOfDispatch) {
            this.placeOfDispatch = placeOfDispatch;
        }

        /**
         * One specification entry of the goods. Every field is text, and each getter maps null to
         * "".
         */
        public static class GoodsSpecificationListDTO {
            public String id;
            public String goodsId;
            public String specName;
            public String specValue;
            public String price;
            public String name;
            public String goodsNumber;
            public String inventoryWarning;
            public String inventoryIcon;
            public String state;
            public String limitationCount;
            public String memberLimitationCount;

            /**
             * No matching setter exists in this class, so inventoryIcon is set only through the
             * public field.
             */
            public String getInventoryIcon() {
                if(inventoryIcon==null){
                    return "";
                }else {
                    return inventoryIcon;
                }
            }

            public String getId() {
                if(id==null){
                    return "";
                }else {
                    return id;
                }
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsId() {
                if(goodsId==null){
                    return "";
                }else {
                    return goodsId;
                }
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSpecName() {
                if(specName==null){
                    return "";
                }else {
                    return specName;
                }
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecValue() {
                if(specValue==null){
                    return "";
                }else {
                    return specValue;
                }
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }

            /**
             * Price is kept as text, and a null price reads as "", so any numeric parsing by a
             * caller must allow for the empty string.
             */
            public String getPrice() {
                if(price==null){
                    return "";
                }else {
                    return price;
                }
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getName() {
                if(name==null){
                    return "";
                }else {
                    return name;
                }
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoodsNumber() {
                if(goodsNumber==null){
                    return "";
                }else {
                    return goodsNumber;
                }
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getInventoryWarning() {
                if(inventoryWarning==null){
                    return "";
                }else {
                    return inventoryWarning;
                }
            }

            public void setInventoryWarning(String inventoryWarning) {
                this.inventoryWarning = inventoryWarning;
            }

            public String getState() {
                if(state==null){
                    return "";
                }else {
                    return state;
                }
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Text limit, "" when null, matching GoodsDTO rather than the int field of the
             * RMB-price class.
             */
            public String getLimitationCount() {
                if(limitationCount==null){
                    return "";
                }else {
                    return limitationCount;
                }
            }

            public void setLimitationCount(String limitationCount) {
                this.limitationCount = limitationCount;
            }

            public String getMemberLimitationCount() {
                if(memberLimitationCount==null){
                    return "";
                }else {
                    return memberLimitationCount;
                }
            }

            public void setMemberLimitationCount(String memberLimitationCount) {
                this.memberLimitationCount = memberLimitationCount;
            }
        }

        /**
         * A specification entry that also carries RMB price fields. Unlike
         * GoodsSpecificationListDTO, it holds inventory and limitationCount as ints, which are 0
         * when never set.
         */
        public static class GoodsSpecificationListWithRmbPriceDTO {
            public String id;
            public String goodsId;
            public String specName;
            public String specValue;
            public String inventoryAdd;
            public String name;
            public String goodsNumber;
            /**
             * A primitive int, so an unset inventory and a real zero look the same to callers.
             */
            public int inventory;
            public String inventoryWarning;
            public String state;
            public String sortOrder;
            /**
             * An int here but a String in GoodsDTO and GoodsSpecificationListDTO. It has a getter
             * and no setter, so it changes only through the field.
             */
            public int limitationCount;
            public String memberLimitationCount;

            public String getMemberLimitationCount() {
                if(memberLimitationCount==null){
                    return "";
                }else {
                    return memberLimitationCount;
                }
            }

            public void setMemberLimitationCount(String memberLimitationCount) {
                this.memberLimitationCount = memberLimitationCount;
            }

            /**
             * Returns the raw int, which is 0 when never assigned, with no null-to-empty step.
             */
            public int getLimitationCount() {
                return limitationCount;
            }

            public int getInventory() {
                return inventory;
            }

            /**
             * No bound is checked, so a negative inventory is stored as given.
             */
            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public String price;
            public String priceRmb;
            public String goodsCustomNumber;
            /**
             * Held as a single String, not a list; its getter returns "" when it is null.
             */
            public String goodsSpecificationDTOList;
            public String netWeight;

            public String getId() {
                if(id==null){
                    return "";
                }else {
                    return id;
                }
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsId() {
                if(goodsId==null){
                    return "";
                }else {
                    return goodsId;
                }
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSpecName() {
                if(specName==null){
                    return "";
                }else {
                    return specName;
                }
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecValue() {
                if(specValue==null){
                    return "";
                }else {
                    return specValue;
                }
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }

            public String getPrice() {
                if(price==null){
                    return "";
                }else {
                    return price;
                }
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * sortOrder is text, so any numeric use needs parsing; null reads as "".
             */
            public String getSortOrder() {
                if(sortOrder==null){
                    return "";
                }else {
                    return sortOrder;
                }
            }

            public void setSortOrder(String sortOrder) {
                this.sortOrder = sortOrder;
            }

            public String getName() {
                if(name==null){
                    return "";
                }else {
                    return name;
                }
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoodsNumber() {
                if(goodsNumber==null){
                    return "";
                }else {
                    return goodsNumber;
                }
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getInventoryAdd() {
                if(inventoryAdd==null){
                    return "";
                }else {
                    return inventoryAdd;
                }
            }

            public void setInventoryAdd(String inventoryAdd) {
                this.inventoryAdd = inventoryAdd;
            }

            public String getGoodsSpecificationDTOList() {
                if(goodsSpecificationDTOList==null){
                    return "";
                }else {
                    return goodsSpecificationDTOList;
                }
            }

            public void setGoodsSpecificationDTOList(String goodsSpecificationDTOList) {
                this.goodsSpecificationDTOList = goodsSpecificationDTOList;
            }

            /**
             * RMB price as text, alongside price; both read as "" when null.
             */
            public String getPriceRmb() {
                if(priceRmb==null){
                    return "";
                }else {
                    return priceRmb;
                }
            }

            public void setPriceRmb(String priceRmb) {
                this.priceRmb = priceRmb;
            }

            public String getGoodsCustomNumber() {
                if(goodsCustomNumber==null){
                    return "";
                }else {
                    return goodsCustomNumber;
                }
            }

            public void setGoodsCustomNumber(String goodsCustomNumber) {
                this.goodsCustomNumber = goodsCustomNumber;
            }

            public String getInventoryWarning() {
                if(inventoryWarning==null){
                    return "";
                }else {
                    return inventoryWarning;
                }
            }

            public void setInventoryWarning(String inventoryWarning) {
                this.inventoryWarning = inventoryWarning;
            }

            public String getState() {
                if(state==null){
                    return "";
                }else {
                    return state;
                }
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Net weight kept as text; null reads as "".
             */
            public String getNetWeight() {
                if(netWeight==null){
                    return "";
                }else {
                    return netWeight;
                }
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }
        }
    }
    /**
     * Null-to-empty getter for the outer class's rate field, placed after the nested class; a null
     * rate gives "".
     */
    public String getRate() {
        if(rate==null){
            return "";
        }else {
            return rate;
        }
    }

    /**
     * Stores the value as given, null included; getRate later reports a null rate as "".
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

}
