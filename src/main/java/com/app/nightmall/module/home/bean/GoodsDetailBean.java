/*
 * Holds one goods record as a mutable model: an outer wrapper with a single DataDTO, which carries
 * flat text fields plus two lists of nested entries for pictures and specifications. Every field
 * is public, so it can be filled either by direct assignment or by setters. It is read through
 * getters that substitute defaults: an empty string for a null String, a new empty ArrayList for a
 * null list, and a fresh DataDTO for a null data field. Reads through getters therefore never
 * yield null, but direct field reads still can. Almost every value, prices and counts included, is
 * text that callers must parse; only inventory and limitationCount on a specification entry are
 * ints.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 *
 */
public class GoodsDetailBean {

    /**
     * Public and unchecked, so code that reads this field directly can still see null; getData is
     * the path that never returns null.
     */
    public DataDTO data;

    /**
     * On a null field this creates an empty DataDTO and stores it before returning it. Later calls
     * therefore return that same instance, and values set on it stay with this wrapper rather than
     * being lost.
     */
    public DataDTO getData() {
        if (data == null)
            data = new DataDTO();
        return data;
    }

    /**
     * Stores the given reference as is, null included, with no copy. Changes made later to the
     * passed object show through this wrapper, and after a null is stored the next getData call
     * creates a new empty instance.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Flat record of one goods item whose getters never return null. Because a null String reads
     * as an empty string and a null list as an empty list, the getters cannot tell a missing value
     * from an empty one. Check the public field directly when that difference matters.
     */
    public static class DataDTO {

        public String id;
        public String goodsBarcode;
        public String name;
        public String categoryId;
        /**
         * Kept as a separate text value from categoryId; nothing in this class keeps the two
         * consistent.
         */
        public String categoryIds;
        public String goodsType;
        public String keywords;
        public String brief;
        public String goodsSpecificationInfo;
        /**
         * Flag held as text rather than a boolean, so callers compare strings. Through getIsOnSale
         * a missing value reads as an empty string.
         */
        public String isOnSale;
        public String shareUrl;
        public String unit;
        /**
         * Prices are text. A missing one reads as an empty string, which Double.parseDouble
         * rejects with NumberFormatException, so check isEmpty before parsing any of them.
         */
        public String costPriceJpy;
        public String salePriceJpy;
        public String dailyAveragePriceJpy;
        /**
         * Counts are text as well. Integer.parseInt on the empty string returned for a missing
         * count throws, so guard before doing arithmetic.
         */
        public String browseCount;
        public String buyCount;
        public String limitationCount;
        public String detail;
        public String sortOrder;
        public String returnRatio;
        public String goodsReturnRatio;
        public String inventoryCount;
        public String inventoryAvaliable;
        public String inventoryWarning;
        public String state;
        /**
         * Plain text, separate from the structured goodsSpecificationListWithRmbPrice list below;
         * no code here derives one from the other.
         */
        public String goodsSpecificationList;
        public String goodsNumber;
        /**
         * Independent text beside the Jpy-suffixed prices; no code here converts between them or
         * applies rate.
         */
        public String priceRmb;
        public String defaultUrl;
        public String memberLimitationCount;
        public String collectionCount;
        public String isOnCollection;
        public String service;
        /**价格说明*/
        public String priceDescription;
        /**汇率*/
        public String rate;
        /**积分*/
        public String pointJpy;
        /**发货地*/
        public String placeOfDispatch;
        /**是否为秒杀商品*/
        public String seckill;
        public String preSaleType;
        /**
         * Both lists stay null until assigned. Their getters then return a new empty list on every
         * call without storing it.
         */
        public List<GoodsPictureListDTO> goodsPictureList;
        public List<GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListWithRmbPrice;


        /**
         * Returns the id, or an empty string when it is null. Every String getter in this class
         * follows this same rule.
         */
        public String getId() {
            if (id==null){
                return "";
            }

            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsBarcode() {
            if (goodsBarcode==null){
                return "";
            }
            return goodsBarcode;
        }

        public void setGoodsBarcode(String goodsBarcode) {
            this.goodsBarcode = goodsBarcode;
        }

        /**
         * With a null name the result is an empty string, so a display built from it shows blank
         * text rather than the word null.
         */
        public String getName() {
            if (name==null){
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsNumber() {
            if (goodsNumber == null) {
                return "";
            }
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        /**
         * Single category value; see getCategoryIds for the separate multi-valued text, whose
         * format no code here defines or parses.
         */
        public String getCategoryId() {
            if (categoryId==null){
                return "";
            }
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryIds() {
            if (categoryIds==null){
                return "";
            }
            return categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public String getGoodsType() {
            if (goodsType==null){
                return "";
            }
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getKeywords() {
            if (keywords==null){
                return "";
            }
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getBrief() {
            if (brief==null){
                return "";
            }
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getGoodsSpecificationInfo() {
            if (goodsSpecificationInfo==null){
                return "";
            }
            return goodsSpecificationInfo;
        }

        public void setGoodsSpecificationInfo(String goodsSpecificationInfo) {
            this.goodsSpecificationInfo = goodsSpecificationInfo;
        }

        /**
         * Returns the text flag or an empty string. The empty string matches no flag value a
         * caller would compare against, so a missing flag behaves like an unrecognised one.
         */
        public String getIsOnSale() {
            if (isOnSale==null){
                return "";
            }
            return isOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            this.isOnSale = isOnSale;
        }

        public String getShareUrl() {
            if (shareUrl==null){
                return "";
            }
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getUnit() {
            if (unit==null){
                return "";
            }
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCostPriceJpy() {
            if (costPriceJpy==null){
                return "";
            }
            return costPriceJpy;
        }

        public void setCostPriceJpy(String costPriceJpy) {
            this.costPriceJpy = costPriceJpy;
        }

        /**
         * Sale price as text. An unparsed value such as 1200 is returned unchanged, and null
         * becomes an empty string that must be checked before numeric use.
         */
        public String getSalePriceJpy() {
            if (salePriceJpy==null){
                return "";
            }
            return salePriceJpy;
        }

        public void setSalePriceJpy(String salePriceJpy) {
            this.salePriceJpy = salePriceJpy;
        }

        public String getDailyAveragePriceJpy() {
            if (dailyAveragePriceJpy==null){
                return "";
            }
            return dailyAveragePriceJpy;
        }

        public void setDailyAveragePriceJpy(String dailyAveragePriceJpy) {
            this.dailyAveragePriceJpy = dailyAveragePriceJpy;
        }

        public String getBrowseCount() {
            if (browseCount==null){
                return "";
            }
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public String getBuyCount() {
            if (buyCount==null){
                return "";
            }
            return buyCount;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        /**
         * Unlike the int limitationCount on a specification entry, this record-level limit is text
         * and has to be parsed before any comparison.
         */
        public String getLimitationCount() {
            if (limitationCount==null){
                return "";
            }
            return limitationCount;
        }

        public void setLimitationCount(String limitationCount) {
            this.limitationCount = limitationCount;
        }

        /**
         * Per-member limit as text, with an empty string when absent; it is read independently of
         * getLimitationCount, and nothing here relates the two.
         */
        public String getMemberLimitationCount() {
            if (memberLimitationCount==null){
                return "";
            }
            return memberLimitationCount;
        }

        public void setMemberLimitationCount(String memberLimitationCount) {
            this.memberLimitationCount = memberLimitationCount;
        }

        public String getDetail() {
            if (detail==null){
                return "";
            }
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getSortOrder() {
            if (sortOrder==null){
                return "";
            }
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getReturnRatio() {
            if (returnRatio==null){
                return "";
            }
            return returnRatio;
        }

        public void setReturnRatio(String returnRatio) {
            this.returnRatio = returnRatio;
        }

        public String getGoodsReturnRatio() {
            if (goodsReturnRatio==null){
                return "";
            }
            return goodsReturnRatio;
        }

        public void setGoodsReturnRatio(String goodsReturnRatio) {
            this.goodsReturnRatio = goodsReturnRatio;
        }

        public String getInventoryCount() {
            if (inventoryCount==null){
                return "";
            }
            return inventoryCount;
        }

        public void setInventoryCount(String inventoryCount) {
            this.inventoryCount = inventoryCount;
        }

        /**
         * Spelled as the field stands. It returns the available count as text, or an empty string
         * when it is null.
         */
        public String getInventoryAvaliable() {
            if (inventoryAvaliable==null){
                return "";
            }
            return inventoryAvaliable;
        }

        public void setInventoryAvaliable(String inventoryAvaliable) {
            this.inventoryAvaliable = inventoryAvaliable;
        }

        public String getInventoryWarning() {
            if (inventoryWarning==null){
                return "";
            }
            return inventoryWarning;
        }

        public void setInventoryWarning(String inventoryWarning) {
            this.inventoryWarning = inventoryWarning;
        }


        public String getState() {
            if (state==null){
                return "";
            }
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns the plain-text specification field, not the structured list; use
         * getGoodsSpecificationListWithRmbPrice for per-specification entries.
         */
        public String getGoodsSpecificationList() {
            if (goodsSpecificationList==null){
                return "";
            }
            return goodsSpecificationList;
        }

        public void setGoodsSpecificationList(String goodsSpecificationList) {
            this.goodsSpecificationList = goodsSpecificationList;
        }

        /**
         * On a null field this returns a new ArrayList that is not stored, so items added to it
         * are lost and the field stays null; call setGoodsPictureList to attach a list. Once the
         * field is set, the stored list itself is returned, and changes made through it change
         * this object.
         */
        public List<GoodsPictureListDTO> getGoodsPictureList() {
            if (goodsPictureList==null){
                return new ArrayList<>();
            }
            return goodsPictureList;
        }

        /**
         * Keeps the given reference, null included. Afterwards getGoodsPictureList returns that
         * same list object until it is replaced.
         */
        public void setGoodsPictureList(List<GoodsPictureListDTO> goodsPictureList) {
            this.goodsPictureList = goodsPictureList;
        }

        public String getPriceRmb() {
            if (priceRmb==null){
                return "";
            }
            return priceRmb;
        }

        public void setPriceRmb(String priceRmb) {
            this.priceRmb = priceRmb;
        }

        public String getDefaultUrl() {
            if (defaultUrl==null){
                return "";
            }
            return defaultUrl;
        }

        public void setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
        }

        public String getCollectionCount() {
            if (collectionCount==null){
                return "";
            }
            return collectionCount;
        }

        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getIsOnCollection() {
            if (isOnCollection==null){
                return "";
            }
            return isOnCollection;
        }

        public void setIsOnCollection(String isOnCollection) {
            this.isOnCollection = isOnCollection;
        }

        /**
         * Same rule as getGoodsPictureList: a null field yields a fresh, unstored empty list on
         * each call, and a set field yields the stored list itself, which callers can then change.
         */
        public List<GoodsSpecificationListWithRmbPriceDTO> getGoodsSpecificationListWithRmbPrice() {
            if (goodsSpecificationListWithRmbPrice==null){
                return new ArrayList<>();
            }
            return goodsSpecificationListWithRmbPrice;
        }

        /**
         * Stores the list reference without copying. Entries added or removed through the caller's
         * reference also change this record.
         */
        public void setGoodsSpecificationListWithRmbPrice(List<GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListWithRmbPrice) {
            this.goodsSpecificationListWithRmbPrice = goodsSpecificationListWithRmbPrice;
        }

        public String getService() {
            if (service==null){
                return "";
            }
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getPriceDescription() {
            if (priceDescription==null){
                return "";
            }
            return priceDescription;
        }

        public void setPriceDescription(String priceDescription) {
            this.priceDescription = priceDescription;
        }

        /**
         * Rate as text. Any conversion a caller performs with it must parse it first and handle
         * the empty string returned when it is null.
         */
        public String getRate() {
            if (rate==null){
                return "";
            }
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getPointJpy() {
            if (pointJpy==null){
                return "";
            }
            return pointJpy;
        }

        public void setPointJpy(String pointJpy) {
            this.pointJpy = pointJpy;
        }

        public String getPlaceOfDispatch() {
            if (placeOfDispatch==null){
                return "";
            }
            return placeOfDispatch;
        }

        public void setPlaceOfDispatch(String placeOfDispatch) {
            this.placeOfDispatch = placeOfDispatch;
        }

        /**
         * Flag kept as text and returned as an empty string when null, so code that tests it by
         * string comparison treats a missing value as not matching.
         */
        public String getSeckill() {
            if (seckill==null){
                return "";
            }
            return seckill;
        }

        public void setSeckill(String seckill) {
            this.seckill = seckill;
        }

        /**
         * Same null-to-empty rule. The meaning of its values is not defined anywhere in this
         * class.
         */
        public String getPreSaleType() {
            if (preSaleType == null) {
                return "";
            }
            return preSaleType;
        }

        public void setPreSaleType(String preSaleType) {
            this.preSaleType = preSaleType;
        }

        /**
         * One picture entry. All ten fields are Strings with getters that return an empty string
         * for null. Ordering pictures by sortNo therefore needs parsing, with the empty case
         * handled first.
         */
        public static class GoodsPictureListDTO {
            /**
             * id :
             * goodsId :
             * url :
             * sortNo :
             * createTime :
             * createUserId :
             * createUserName :
             * updateTime :
             * updateUserId :
             * updateUserName :
             */


            public String id;
            public String goodsId;
            public String url;
            public String sortNo;
            public String createTime;
            public String createUserId;
            public String createUserName;
            public String updateTime;
            public String updateUserId;
            public String updateUserName;

            public String getId() {
                if (id==null){
                    return "";
                }
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsId() {
                if (goodsId==null){
                    return "";
                }
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            /**
             * Returns an empty string rather than null when no url is set, so code loading the
             * image must check isEmpty itself before using it.
             */
            public String getUrl() {
                if (url==null){
                    return "";
                }
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Sort position as text. Comparing these strings directly orders 10 before 9, so parse
             * them to numbers when ordering.
             */
            public String getSortNo() {
                if (sortNo==null){
                    return "";
                }
                return sortNo;
            }

            public void setSortNo(String sortNo) {
                this.sortNo = sortNo;
            }

            /**
             * Timestamp kept as unparsed text in whatever format it was assigned; the getter
             * neither validates nor converts it.
             */
            public String getCreateTime() {
                if (createTime==null){
                    return "";
                }
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                if (createUserId==null){
                    return "";
                }
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateUserName() {
                if (createUserName==null){
                    return "";
                }
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getUpdateTime() {
                if (updateTime==null){
                    return "";
                }
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUserId() {
                if (updateUserId==null){
                    return "";
                }
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public String getUpdateUserName() {
                if (updateUserName==null){
                    return "";
                }
                return updateUserName;
            }

            public void setUpdateUserName(String updateUserName) {
                this.updateUserName = updateUserName;
            }
        }

        /**
         * One specification entry. String fields follow the null-to-empty getter rule, while
         * inventory and limitationCount are primitive ints that read 0 when never assigned. For
         * those two, an absent value cannot be told apart from a real zero.
         */
        public static class GoodsSpecificationListWithRmbPriceDTO {
            public String id;
            public String goodsId;
            public String specName;
            public String specValue;
            public String price;
            public String priceRmb;
            /**
             * Primitive int, so it is never null and defaults to 0; a negative value is stored as
             * given.
             */
            public int inventory;
            /**
             * An int here, while memberLimitationCount just below is text, so the two limits are
             * read differently: compare this one directly and parse the other.
             */
            public int limitationCount;
            public String memberLimitationCount;
            public String sortOrder;
            public String createTime;
            public String createUserId;
            public String createUserName;
            public String updateTime;
            public String updateUserId;
            public String updateUserName;
            public String goodsBarcode;
            public String name;
            public String goodsNumber;
            public String inventoryAdd;
            /**
             * Held as text, not as a list, despite being read alongside the real lists of the
             * enclosing record.
             */
            public String goodsSpecificationDTOList;
            public String goodsCustomNumber;
            public String inventoryWarning;
            public String state;
            public String netWeight;
            public String shelfNumber;

            public String getId() {
                if (id==null){
                    return "";
                }
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsId() {
                if (goodsId==null){
                    return "";
                }
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSpecName() {
                if (specName==null){
                    return "";
                }
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecValue() {
                if (specValue==null){
                    return "";
                }
                return specValue;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }

            /**
             * Price of this specification as text, independent of priceRmb below; an empty string
             * comes back when it is null.
             */
            public String getPrice() {
                if (price==null){
                    return "";
                }
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSortOrder() {
                if (sortOrder==null){
                    return "";
                }
                return sortOrder;
            }

            public void setSortOrder(String sortOrder) {
                this.sortOrder = sortOrder;
            }

            public String getCreateTime() {
                if (createTime==null){
                    return "";
                }
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                if (createUserId==null){
                    return "";
                }
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateUserName() {
                if (createUserName==null){
                    return "";
                }
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getUpdateTime() {
                if (updateTime==null){
                    return "";
                }
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUserId() {
                if (updateUserId==null){
                    return "";
                }
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public String getUpdateUserName() {
                if (updateUserName==null){
                    return "";
                }
                return updateUserName;
            }

            public void setUpdateUserName(String updateUserName) {
                this.updateUserName = updateUserName;
            }

            public String getGoodsBarcode() {
                if (goodsBarcode==null){
                    return "";
                }
                return goodsBarcode;
            }

            public void setGoodsBarcode(String goodsBarcode) {
                this.goodsBarcode = goodsBarcode;
            }

            public String getName() {
                if (name==null){
                    return "";
                }
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoodsNumber() {
                if (goodsNumber==null){
                    return "";
                }
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            /**
             * Text value returned as is, or empty when null; no arithmetic with inventory happens
             * here.
             */
            public String getInventoryAdd() {
                if (inventoryAdd==null){
                    return "";
                }
                return inventoryAdd;
            }

            public void setInventoryAdd(String inventoryAdd) {
                this.inventoryAdd = inventoryAdd;
            }

            public String getGoodsSpecificationDTOList() {
                if (goodsSpecificationDTOList==null){
                    return "";
                }
                return goodsSpecificationDTOList;
            }

            public void setGoodsSpecificationDTOList(String goodsSpecificationDTOList) {
                this.goodsSpecificationDTOList = goodsSpecificationDTOList;
            }

            /**
             * Specification-level price text, separate from the record-level priceRmb of the
             * enclosing DataDTO; neither is computed from the other.
             */
            public String getPriceRmb() {
                if (priceRmb==null){
                    return "";
                }
                return priceRmb;
            }

            public void setPriceRmb(String priceRmb) {
                this.priceRmb = priceRmb;
            }

            public String getGoodsCustomNumber() {
                if (goodsCustomNumber==null){
                    return "";
                }
                return goodsCustomNumber;
            }

            public void setGoodsCustomNumber(String goodsCustomNumber) {
                this.goodsCustomNumber = goodsCustomNumber;
            }

            public String getInventoryWarning() {
                if (inventoryWarning==null){
                    return "";
                }
                return inventoryWarning;
            }

            public void setInventoryWarning(String inventoryWarning) {
                this.inventoryWarning = inventoryWarning;
            }

            public String getState() {
                if (state==null){
                    return "";
                }
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Weight as unparsed text, with no unit handling here; null reads as an empty string.
             */
            public String getNetWeight() {
                if (netWeight==null){
                    return "";
                }
                return netWeight;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            /**
             * Returns the raw int with no substitution, so 0 covers both an unset field and a
             * genuine zero stock.
             */
            public int getInventory() {
                return inventory;
            }

            /**
             * Accepts any int, negatives included; nothing here bounds or checks the value.
             */
            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            /**
             * Plain read of the int field, returning 0 when it was never assigned. Unlike
             * memberLimitationCount, it can be compared without parsing.
             */
            public int getLimitationCount() {
                return limitationCount;
            }

            /**
             * Text limit returned as is, or as an empty string when null, which must be handled
             * before it is parsed for comparison with getLimitationCount.
             */
            public String getMemberLimitationCount() {
                if (memberLimitationCount==null){
                    return "";
                }
                return memberLimitationCount;
            }

            public void setMemberLimitationCount(String memberLimitationCount) {
                this.memberLimitationCount = memberLimitationCount;
            }

            /**
             * Same null-to-empty rule as the other String getters; the value is returned exactly
             * as it was stored.
             */
            public String getShelfNumber() {
                if (shelfNumber == null) {
                    return "";
                }
                return shelfNumber;
            }

            /**
             * Stores the value as given, null included; a later getShelfNumber call turns a stored
             * null into an empty string.
             */
            public void setShelfNumber(String shelfNumber) {
                this.shelfNumber = shelfNumber;
            }
        }
    }
}
