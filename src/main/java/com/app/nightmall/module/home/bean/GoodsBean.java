/*
 * Holds a list of goods records, each a flat set of text fields for identity, category, prices,
 * stock, sale flags and links. The outer getData() hands back a new empty ArrayList whenever no
 * list is set and does not store it, while each record getter turns a null field into "", so code
 * that reads through getters never meets null. Numbers, flags and even the fields named as lists
 * are Strings, leaving all parsing to callers. Fields are public, so reading them directly skips
 * these defaults.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper whose only state is the goods list.
 */
public class GoodsBean {

    /**
     * Public and null until set; read it through getData() to get the empty-list default.
     */
    public List<DataDTO> data;

    /**
     * Unlike EvalBean.getData(), which creates and keeps its default, this returns a fresh list on
     * every call while data is null; adding to it changes nothing here, so records must be
     * attached with setData.
     */
    public List<DataDTO> getData() {
        if (null == data)
            return new ArrayList<>();
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getData();
     * passing null restores the empty-list default.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One goods record; every field is a String and every getter replaces null with "".
     */
    public static class DataDTO {

        public String id;
        public String goodsBarcode;
        public String name;
        public String goodsNumber;
        /**
         * categoryId and categoryIds are two separate strings; nothing here derives one from the
         * other, so any parsing of categoryIds is left to callers.
         */
        public String categoryId;
        public String categoryIds;
        public String goodsType;
        public String keywords;
        public String brief;
        public String goodsSpecificationInfo;
        /**
         * isOnSale is a text flag, so a check must compare the getter's result with equals against
         * whatever value marks a sale; an unset field reads as "" and matches no non-empty value.
         */
        public String isOnSale;
        public String shareUrl;
        public String unit;
        public String costPriceJpy;
        /**
         * Prices are text, so arithmetic needs parsing; new BigDecimal("") throws
         * NumberFormatException and these getters return "" for null, so test isEmpty() before
         * converting a price such as getSalePriceJpy().
         */
        public String salePriceJpy;
        public String dailyAveragePriceJpy;
        /**
         * Counters such as browseCount and buyCount are Strings as well; an unset one reads as "",
         * not "0", so display code that wants a zero must supply it.
         */
        public String browseCount;
        public String buyCount;
        public String limitationCount;
        public String memberLimitationCount;
        public String detail;
        public String sortOrder;
        public String returnRatio;
        public String goodsReturnRatio;
        /**
         * The three inventory fields are independent strings; nothing here ties one to another, so
         * comparing, say, inventoryAvaliable with inventoryWarning needs both parsed by the
         * caller.
         */
        public String inventoryCount;
        public String inventoryAvaliable;
        public String inventoryWarning;
        public String state;
        /**
         * Named as lists but held as single Strings, so any items inside must be parsed by the
         * caller; goodsPictureList below is the same.
         */
        public String goodsSpecificationList;
        public String goodsPictureList;
        public String priceRmb;
        public String defaultUrl;
        public String collectionCount;
        public String isOnCollection;
        public String goodsSpecificationListWithRmbPrice;
        public String service;
        public String priceDescription;
        public String rate;
        public String pointJpy;
        public String placeOfDispatch;
        public String seckill;
        public String preSaleType;
        public String inventoryIcon;

        /**
         * Returns "" for a null inventoryIcon, so an icon check should use isEmpty() rather than a
         * null test.
         */
        public String getInventoryIcon() {
            if (null == inventoryIcon)
                return "";
            return inventoryIcon;
        }

        /**
         * Each getter from here down repeats one pattern: return "" when the field is null, else
         * the field itself, with the matching setter storing its argument unchanged.
         */
        public String getId() {
            if (null == id)
                return "";
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsBarcode() {
            if (null == goodsBarcode)
                return "";
            return goodsBarcode;
        }

        public void setGoodsBarcode(String goodsBarcode) {
            this.goodsBarcode = goodsBarcode;
        }

        public String getName() {
            if (null == name)
                return "";
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsNumber() {
            if (null == goodsNumber)
                return "";
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getCategoryId() {
            if (null == categoryId)
                return "";
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * Returns the stored text as is; no splitting or trimming happens here.
         */
        public String getCategoryIds() {
            if (null == categoryIds)
                return "";
            return categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public String getGoodsType() {
            if (null == goodsType)
                return "";
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getKeywords() {
            if (null == keywords)
                return "";
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getBrief() {
            if (null == brief)
                return "";
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getGoodsSpecificationInfo() {
            if (null == goodsSpecificationInfo)
                return "";
            return goodsSpecificationInfo;
        }

        public void setGoodsSpecificationInfo(String goodsSpecificationInfo) {
            this.goodsSpecificationInfo = goodsSpecificationInfo;
        }

        public String getIsOnSale() {
            if (null == isOnSale)
                return "";
            return isOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            this.isOnSale = isOnSale;
        }

        /**
         * shareUrl is returned unchanged; no validation or encoding happens here, so callers that
         * open it get exactly the stored text.
         */
        public String getShareUrl() {
            if (null == shareUrl)
                return "";
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getUnit() {
            if (null == unit)
                return "";
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCostPriceJpy() {
            if (null == costPriceJpy)
                return "";
            return costPriceJpy;
        }

        public void setCostPriceJpy(String costPriceJpy) {
            this.costPriceJpy = costPriceJpy;
        }

        public String getSalePriceJpy() {
            if (null == salePriceJpy)
                return "";
            return salePriceJpy;
        }

        public void setSalePriceJpy(String salePriceJpy) {
            this.salePriceJpy = salePriceJpy;
        }

        public String getDailyAveragePriceJpy() {
            if (null == dailyAveragePriceJpy)
                return "";
            return dailyAveragePriceJpy;
        }

        public void setDailyAveragePriceJpy(String dailyAveragePriceJpy) {
            this.dailyAveragePriceJpy = dailyAveragePriceJpy;
        }

        public String getBrowseCount() {
            if (null == browseCount)
                return "";
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public String getBuyCount() {
            if (null == buyCount)
                return "";
            return buyCount;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        /**
         * limitationCount and memberLimitationCount are separate strings; nothing in this record
         * enforces either one, so a buy-limit check must parse and apply them elsewhere.
         */
        public String getLimitationCount() {
            if (null == limitationCount)
                return "";
            return limitationCount;
        }

        public void setLimitationCount(String limitationCount) {
            this.limitationCount = limitationCount;
        }

        public String getMemberLimitationCount() {
            if (null == memberLimitationCount)
                return "";
            return memberLimitationCount;
        }

        public void setMemberLimitationCount(String memberLimitationCount) {
            this.memberLimitationCount = memberLimitationCount;
        }

        public String getDetail() {
            if (null == detail)
                return "";
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getSortOrder() {
            if (null == sortOrder)
                return "";
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getReturnRatio() {
            if (null == returnRatio)
                return "";
            return returnRatio;
        }

        public void setReturnRatio(String returnRatio) {
            this.returnRatio = returnRatio;
        }

        public String getGoodsReturnRatio() {
            if (null == goodsReturnRatio)
                return "";
            return goodsReturnRatio;
        }

        public void setGoodsReturnRatio(String goodsReturnRatio) {
            this.goodsReturnRatio = goodsReturnRatio;
        }

        public String getInventoryCount() {
            if (null == inventoryCount)
                return "";
            return inventoryCount;
        }

        public void setInventoryCount(String inventoryCount) {
            this.inventoryCount = inventoryCount;
        }

        public String getInventoryAvaliable() {
            if (null == inventoryAvaliable)
                return "";
            return inventoryAvaliable;
        }

        public void setInventoryAvaliable(String inventoryAvaliable) {
            this.inventoryAvaliable = inventoryAvaliable;
        }

        public String getInventoryWarning() {
            if (null == inventoryWarning)
                return "";
            return inventoryWarning;
        }

        public void setInventoryWarning(String inventoryWarning) {
            this.inventoryWarning = inventoryWarning;
        }

        /**
         * state is free text with no fixed set of values checked here; compare it with equals on
         * the getter result.
         */
        public String getState() {
            if (null == state)
                return "";
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getGoodsSpecificationList() {
            if (null == goodsSpecificationList)
                return "";
            return goodsSpecificationList;
        }

        public void setGoodsSpecificationList(String goodsSpecificationList) {
            this.goodsSpecificationList = goodsSpecificationList;
        }

        public String getGoodsPictureList() {
            if (null == goodsPictureList)
                return "";
            return goodsPictureList;
        }

        public void setGoodsPictureList(String goodsPictureList) {
            this.goodsPictureList = goodsPictureList;
        }

        /**
         * priceRmb is stored apart from the Jpy prices, and nothing here converts between them;
         * rate is likewise a plain string, so any use of it in a conversion is left to callers.
         */
        public String getPriceRmb() {
            if (null == priceRmb)
                return "";
            return priceRmb;
        }

        public void setPriceRmb(String priceRmb) {
            this.priceRmb = priceRmb;
        }

        /**
         * Returns "" when no default url is set, so an image or link built from it should be
         * skipped on isEmpty() rather than on null.
         */
        public String getDefaultUrl() {
            if (null == defaultUrl)
                return "";
            return defaultUrl;
        }

        public void setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
        }

        public String getCollectionCount() {
            if (null == collectionCount)
                return "";
            return collectionCount;
        }

        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        /**
         * isOnCollection follows the same text-flag rule as isOnSale: compare with equals, and
         * expect "" when unset.
         */
        public String getIsOnCollection() {
            if (null == isOnCollection)
                return "";
            return isOnCollection;
        }

        public void setIsOnCollection(String isOnCollection) {
            this.isOnCollection = isOnCollection;
        }

        /**
         * Another list-named String field; its content is returned unparsed, or "" when unset.
         */
        public String getGoodsSpecificationListWithRmbPrice() {
            if (null == goodsSpecificationListWithRmbPrice)
                return "";
            return goodsSpecificationListWithRmbPrice;
        }

        public void setGoodsSpecificationListWithRmbPrice(String goodsSpecificationListWithRmbPrice) {
            this.goodsSpecificationListWithRmbPrice = goodsSpecificationListWithRmbPrice;
        }

        public String getService() {
            if (null == service)
                return "";
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getPriceDescription() {
            if (null == priceDescription)
                return "";
            return priceDescription;
        }

        public void setPriceDescription(String priceDescription) {
            this.priceDescription = priceDescription;
        }

        public String getRate() {
            if (null == rate)
                return "";
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getPointJpy() {
            if (null == pointJpy)
                return "";
            return pointJpy;
        }

        public void setPointJpy(String pointJpy) {
            this.pointJpy = pointJpy;
        }

        public String getPlaceOfDispatch() {
            if (null == placeOfDispatch)
                return "";
            return placeOfDispatch;
        }

        public void setPlaceOfDispatch(String placeOfDispatch) {
            this.placeOfDispatch = placeOfDispatch;
        }

        /**
         * Another text flag; calling equals on the getter's result cannot throw, while calling it
         * on the public seckill field throws NullPointerException if the field was never set.
         */
        public String getSeckill() {
            if (null == seckill)
                return "";
            return seckill;
        }

        public void setSeckill(String seckill) {
            this.seckill = seckill;
        }

        public String getPreSaleType() {
            if (null == preSaleType)
                return "";
            return preSaleType;
        }

        /**
         * Accepts null, after which getPreSaleType() returns "", so null, unset and empty values
         * all look the same through the getter.
         */
        public void setPreSaleType(String preSaleType) {
            this.preSaleType = preSaleType;
        }
    }
}
