/*
 * Holds one detail record made of an id, a goods type and two lists of descriptions, where only
 * the second list's items carry their own list of goods. Reading goes through getters that replace
 * null: strings become "" and lists become a new empty ArrayList that is not stored. The outer
 * getData differs by creating and storing an empty DataDTO, so after the first call it is never
 * null and changes made to it persist. There are no setters, so values are placed by writing the
 * public fields.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

public class BagDetailBean {
    /**
     * Stays null until the first getData call or a direct write, so reading the field directly can
     * see null.
     */
    public DataDTO data;

    /**
     * The first call on an empty bean stores a new DataDTO whose fields are all null, so later
     * calls return that same object and its getters yield "" and empty lists.
     */
    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    public static class DataDTO {

        public String id;
        public String goodsType;
        /**
         * Holds description items without goods; goodsDescribeDTOList holds the same four fields
         * plus a goods list.
         */
        public List<GoodsDescribeListDTO> goodsDescribeList;

        public List<GoodsDescribeDTOListDTO> goodsDescribeDTOList;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getGoodsType() {
            return goodsType == null ? "" : goodsType;
        }

        /**
         * A null field yields a new unshared empty list on each call, so adding to the result does
         * not change this object.
         */
        public List<GoodsDescribeListDTO> getGoodsDescribeList() {
            return goodsDescribeList == null ? new ArrayList<>() : goodsDescribeList;
        }

        /**
         * Same null rule as getGoodsDescribeList; only items from this list expose goods, so code
         * that needs goods must read this one.
         */
        public List<GoodsDescribeDTOListDTO> getGoodsDescribeDTOList() {
            return goodsDescribeDTOList == null ? new ArrayList<>() : goodsDescribeDTOList;
        }

        /**
         * Four string fields, each read as "" when null; goodsNumber is text, so numeric use needs
         * parsing by the caller, and Integer.parseInt on "" throws NumberFormatException.
         */
        public static class GoodsDescribeListDTO {
            public String id;
            public String passageId;
            public String goodsDescribe;
            public String goodsNumber;

            public String getId() {
                return id == null ? "" : id;
            }

            public String getPassageId() {
                return passageId == null ? "" : passageId;
            }

            public String getGoodsDescribe() {
                return goodsDescribe == null ? "" : goodsDescribe;
            }

            public String getGoodsNumber() {
                return goodsNumber == null ? "" : goodsNumber;
            }
        }

        /**
         * Matches GoodsDescribeListDTO field for field and adds goods; the two types share no
         * parent, so code handling both must treat each type separately.
         */
        public static class GoodsDescribeDTOListDTO {
            public String id;
            public String passageId;
            public String goodsDescribe;
            public String goodsNumber;
            public List<GoodsDTO> goods;

            public String getId() {
                return id == null ? "" : id;
            }

            public String getPassageId() {
                return passageId == null ? "" : passageId;
            }

            public String getGoodsDescribe() {
                return goodsDescribe == null ? "" : goodsDescribe;
            }

            public String getGoodsNumber() {
                return goodsNumber == null ? "" : goodsNumber;
            }

            /**
             * A null goods field gives a fresh empty list, so a loop over the result runs zero
             * times instead of throwing.
             */
            public List<GoodsDTO> getGoods() {
                return goods == null ? new ArrayList<>() : goods;
            }


            /**
             * Nearly every field is a String read as "" when null, including counts, ratios, flags
             * and fields named as lists. costPriceJpy and salePriceJpy are the exceptions: as ints
             * they read 0 when never assigned, so a price of 0 and a missing price look the same.
             */
            public static class GoodsDTO {
                public String id;
                public String goodsBarcode;
                public String name;
                public String goodsNumber;
                public String categoryId;
                public String categoryIds;
                public String goodsType;
                public String keywords;
                public String brief;
                public String goodsSpecificationInfo;
                public String isOnSale;
                public String shareUrl;
                /**
                 * These two are int, so arithmetic needs no parsing; for example, cost 800 and
                 * sale 1000 give a difference of 1000 - 800 = 200 directly.
                 */
                public int costPriceJpy;
                public int salePriceJpy;
                /**
                 * Though named like the two int prices, this one is a String, so it maps null to
                 * "" and must be parsed before any sum with them.
                 */
                public String dailyAveragePriceJpy;
                public String browseCount;
                public String buyCount;
                public String limitationCount;
                public String memberLimitationCount;
                public String unit;
                public String detail;
                public String sortOrder;
                public String returnRatio;
                public String goodsReturnRatio;
                public String inventoryCount;
                public String inventoryAvaliable;
                public String inventoryWarning;
                public String state;
                /**
                 * goodsSpecificationList, goodsPictureList and goodsSpecificationListWithRmbPrice
                 * are plain Strings, not lists; any structure inside them is left to the caller to
                 * read.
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
                /**
                 * rate and pointJpy are Strings, so combining them with the int prices needs
                 * parsing first, and a null field read through its getter gives "", which does not
                 * parse as a number.
                 */
                public String rate;
                public String pointJpy;
                public String placeOfDispatch;
                public String seckill;
                public String preSaleType;
                public String inventoryIcon;

                public String getId() {
                    return id == null ? "" : id;
                }

                public String getGoodsBarcode() {
                    return goodsBarcode == null ? "" : goodsBarcode;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getGoodsNumber() {
                    return goodsNumber == null ? "" : goodsNumber;
                }

                public String getCategoryId() {
                    return categoryId == null ? "" : categoryId;
                }

                public String getCategoryIds() {
                    return categoryIds == null ? "" : categoryIds;
                }

                public String getGoodsType() {
                    return goodsType == null ? "" : goodsType;
                }

                public String getKeywords() {
                    return keywords == null ? "" : keywords;
                }

                public String getBrief() {
                    return brief == null ? "" : brief;
                }

                public String getGoodsSpecificationInfo() {
                    return goodsSpecificationInfo == null ? "" : goodsSpecificationInfo;
                }

                public String getIsOnSale() {
                    return isOnSale == null ? "" : isOnSale;
                }

                public String getShareUrl() {
                    return shareUrl == null ? "" : shareUrl;
                }

                public String getUnit() {
                    return unit == null ? "" : unit;
                }

                /**
                 * Returns the raw int with no null mapping, 0 when never assigned.
                 */
                public int getCostPriceJpy() {
                    return costPriceJpy;
                }

                public int getSalePriceJpy() {
                    return salePriceJpy;
                }

                /**
                 * Same price family but String-typed, so a missing value comes back as "" rather
                 * than 0.
                 */
                public String getDailyAveragePriceJpy() {
                    return dailyAveragePriceJpy == null ? "" : dailyAveragePriceJpy;
                }

                public String getBrowseCount() {
                    return browseCount == null ? "" : browseCount;
                }

                public String getBuyCount() {
                    return buyCount == null ? "" : buyCount;
                }

                public String getLimitationCount() {
                    return limitationCount == null ? "" : limitationCount;
                }

                public String getMemberLimitationCount() {
                    return memberLimitationCount == null ? "" : memberLimitationCount;
                }

                public String getDetail() {
                    return detail == null ? "" : detail;
                }

                public String getSortOrder() {
                    return sortOrder == null ? "" : sortOrder;
                }

                public String getReturnRatio() {
                    return returnRatio == null ? "" : returnRatio;
                }

                public String getGoodsReturnRatio() {
                    return goodsReturnRatio == null ? "" : goodsReturnRatio;
                }

                public String getInventoryCount() {
                    return inventoryCount == null ? "" : inventoryCount;
                }

                public String getInventoryAvaliable() {
                    return inventoryAvaliable == null ? "" : inventoryAvaliable;
                }

                public String getInventoryWarning() {
                    return inventoryWarning == null ? "" : inventoryWarning;
                }

                public String getState() {
                    return state == null ? "" : state;
                }

                public String getGoodsSpecificationList() {
                    return goodsSpecificationList == null ? "" : goodsSpecificationList;
                }

                public String getGoodsPictureList() {
                    return goodsPictureList == null ? "" : goodsPictureList;
                }

                public String getPriceRmb() {
                    return priceRmb == null ? "" : priceRmb;
                }

                public String getDefaultUrl() {
                    return defaultUrl == null ? "" : defaultUrl;
                }

                public String getCollectionCount() {
                    return collectionCount == null ? "" : collectionCount;
                }

                public String getIsOnCollection() {
                    return isOnCollection == null ? "" : isOnCollection;
                }

                public String getGoodsSpecificationListWithRmbPrice() {
                    return goodsSpecificationListWithRmbPrice == null ? "" : goodsSpecificationListWithRmbPrice;
                }

                public String getService() {
                    return service == null ? "" : service;
                }

                public String getPriceDescription() {
                    return priceDescription == null ? "" : priceDescription;
                }

                public String getRate() {
                    return rate == null ? "" : rate;
                }

                public String getPointJpy() {
                    return pointJpy == null ? "" : pointJpy;
                }

                public String getPlaceOfDispatch() {
                    return placeOfDispatch == null ? "" : placeOfDispatch;
                }

                public String getSeckill() {
                    return seckill == null ? "" : seckill;
                }

                public String getPreSaleType() {
                    return preSaleType == null ? "" : preSaleType;
                }

                public String getInventoryIcon() {
                    return inventoryIcon == null ? "" : inventoryIcon;
                }
            }
        }
    }
}
