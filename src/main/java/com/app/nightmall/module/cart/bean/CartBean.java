/*
 * Models a shopping-cart response as a tree of plain objects: a root holding one data block, which
 * holds two separate lists of cart line items, each item holding a goods record that carries two
 * lists of specification entries. Missing values are smoothed over in three different ways: String
 * getters answer "" for null, list getters answer a new empty list that is not stored, and the
 * getters for the data block and for an item's goods create the missing object and keep it. Writes
 * made through getData() and getGoods() therefore stick, while items added to a list obtained for
 * a null field are lost unless a setter stores a list first. The two item types carry identical
 * fields, and both goods records type their specification lists with the classes nested in
 * JpaDTO.GoodsDTO, so specification entries from either side of the cart are the same classes.
 */
package com.app.nightmall.module.cart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the cart tree; its only state is the data field, reachable both directly and through
 * getData().
 */
public class CartBean {

    /**
     * Public, so code reading the field directly can still see null; getData() is the path that
     * never yields null.
     */
    public DataDTO data;

    /**
     * On the first call with data null it builds a DataDTO and stores it, so every later call
     * returns that same instance and anything set through it stays on this bean.
     */
    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    /**
     * Holds the cart's two item lists side by side: bonded carries BondedDTO items and jpa carries
     * JpaDTO items, and nothing here moves items between them.
     */
    public static class DataDTO {
        /**
         * Null until setBonded is called or the field is written; getBonded() hides the null but
         * never fills it in.
         */
        public List<BondedDTO> bonded;
        public List<JpaDTO> jpa;

        /**
         * When bonded is null this hands back a brand-new ArrayList without storing it, so each
         * call yields a different empty list and anything added is dropped: on a fresh DataDTO,
         * getBonded().add(item) leaves bonded null and a second getBonded().size() is still 0.
         * Once bonded is set, the stored list itself is returned, so adds and removes on it change
         * the bean.
         */
        public List<BondedDTO> getBonded() {
            if (bonded == null) {
                return new ArrayList<>();
            }
            return bonded;
        }

        /**
         * Stores the given reference as is, so later changes to the caller's list show through
         * getBonded(); passing null puts the getter back to handing out throwaway empty lists.
         */
        public void setBonded(List<BondedDTO> bonded) {
            this.bonded = bonded;
        }

        /**
         * Follows the getBonded rule: a null jpa yields a new, unstored empty list on every call,
         * while a set jpa is returned live; to add items to an empty jpa side, pass a list to
         * setJpa first and add to that list.
         */
        public List<JpaDTO> getJpa() {
            if (jpa == null) {
                return new ArrayList<>();
            }
            return jpa;
        }

        /**
         * Keeps the caller's list reference, so the caller and this bean share one list object
         * from here on.
         */
        public void setJpa(List<JpaDTO> jpa) {
            this.jpa = jpa;
        }
    }

    /**
     * One line item on the bonded side of the cart: which goods and specification it points at,
     * how many, whether it is selected and enabled, plus the goods record itself. Its fields and
     * accessors match JpaDTO one for one, but the two classes share no common supertype, so code
     * handling items must be written for each type separately.
     */
    public static class BondedDTO {
        public String id;
        public String goodsId;
        public String goodsSpecificationId;
        /**
         * A primitive int, so an item built without a count holds 0 rather than null; setCount
         * accepts any int, including zero or negative values, with no check.
         */
        public int count;
        /**
         * Primitive, so it starts false and a newly built item is unselected until
         * setCheckFlag(true).
         */
        public boolean checkFlag;  //是否被选中
        public String goodsSpecification;
        public GoodsDTO goods;
        /**
         * Has a getter but no setter in this class, so it starts false and changes only when the
         * public field is assigned directly.
         */
        public boolean inOnSale; //是否有库存
        /**
         * Kept as text and read through getRate(), which answers "" when unset;
         * Double.parseDouble("") throws NumberFormatException, so numeric use must test for the
         * empty string first.
         */
        public String rate;
        /**
         * Starts true through its initializer, unlike checkFlag and inOnSale, so an item counts as
         * enabled until setEnable(false) is called or the field is written.
         */
        public boolean enable = true;

        /**
         * Returns the stored flag as is; nothing in this class ties it to checkFlag or inOnSale,
         * so the three booleans change independently.
         */
        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Maps a null id to "", so callers cannot tell a missing id from an empty one;
         * getId().isEmpty() is true in both cases.
         */
        public String getId() {
            if (id == null) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Same null-to-"" rule as getId; it keeps a missing goods id from turning into the four
         * letters "null" when concatenated into a string, which is what Java does with a null
         * reference.
         */
        public String getGoodsId() {
            if (goodsId == null) {
                return "";
            }
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * Answers "" when unset; comparing that with a specification entry's getId() that is also
         * unset gives "".equals("") and so a false match, which means a lookup by id should also
         * reject the empty string.
         */
        public String getGoodsSpecificationId() {
            if (goodsSpecificationId == null) {
                return "";
            }
            return goodsSpecificationId;
        }

        public void setGoodsSpecificationId(String goodsSpecificationId) {
            this.goodsSpecificationId = goodsSpecificationId;
        }

        public int getCount() {
            return count;
        }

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
         * Unset text reads as "", the same as a specification that was deliberately left empty.
         */
        public String getGoodsSpecification() {
            if (goodsSpecification == null) {
                return "";
            }
            return goodsSpecification;
        }

        public void setGoodsSpecification(String goodsSpecification) {
            this.goodsSpecification = goodsSpecification;
        }

        /**
         * Unlike the list getters, this stores the GoodsDTO it creates, so getGoods().setName("x")
         * on an item whose goods was null leaves goods set and named "x". A freshly created
         * GoodsDTO has every field null, so its String getters all answer "" and its list getters
         * empty lists.
         */
        public GoodsDTO getGoods() {
            if (goods == null) {
                goods = new GoodsDTO();
            }
            return goods;
        }

        /**
         * Accepts null; the next getGoods() then replaces it with a new, empty GoodsDTO and keeps
         * that one.
         */
        public void setGoods(GoodsDTO goods) {
            this.goods = goods;
        }

        public boolean isInOnSale() {
            return inOnSale;
        }

        public String getRate() {
            if (rate == null) {
                return "";
            }
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        /**
         * The goods record attached to a bonded item. Prices, counts, limits and state are all
         * held as Strings, so numeric comparisons such as buyCount against limitationCount need
         * parsing, and each String getter turns null into "" first. Its two list fields use the
         * specification classes nested in JpaDTO.GoodsDTO, not the ones nested inside this class.
         */
        public static class GoodsDTO {
            public String id;
            public String goodsBarcode;
            public String name;
            public String goodsNumber;
            public String goodsType;
            public String goodsSpecificationInfo;
            /**
             * Text here, whereas the item-level inOnSale is a boolean; getIsOnSale() gives "" when
             * absent and the value is neither converted nor checked.
             */
            public String isOnSale;
            /**
             * Text, not a number: "1000".compareTo("900") is negative because '1' sorts before
             * '9', so parse before ordering or summing prices.
             */
            public String salePriceJpy;
            public String buyCount;
            /**
             * Text at this level, while the field of the same name in
             * GoodsSpecificationListWithRmbPriceDTO is an int; code reading both must convert one
             * side.
             */
            public String limitationCount;
            public String memberLimitationCount;
            public String goodsReturnRatio;
            public String state;
            /**
             * Element type is JpaDTO.GoodsDTO.GoodsSpecificationListDTO, so a list read from a jpa
             * item's goods can be passed straight to setGoodsSpecificationList here.
             */
            public List<JpaDTO.GoodsDTO.GoodsSpecificationListDTO> goodsSpecificationList;
            public String inventoryCount;
            public String inventoryIcon;
            public String priceRmb;
            public String defaultUrl;
            /**
             * Also typed with the JpaDTO nested class, matching the list field of the same name in
             * JpaDTO.GoodsDTO exactly.
             */
            public List<JpaDTO.GoodsDTO.GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListWithRmbPrice;
            public String pointJpy;
            public String placeOfDispatch;

            /**
             * No setter exists for this field, so it holds a value only when the public field is
             * written; unset reads as "".
             */
            public String getInventoryIcon() {
                if (inventoryIcon == null) {
                    return "";
                }
                return inventoryIcon;
            }

            /**
             * Returns the count as text, "" when absent; Integer.parseInt("") throws
             * NumberFormatException, so the empty case has to be handled before any stock
             * arithmetic.
             */
            public String getInventoryCount() {
                if (inventoryCount == null) {
                    return "";
                }
                return inventoryCount;
            }

            public void setInventoryCount(String inventoryCount) {
                this.inventoryCount = inventoryCount;
            }

            public String getId() {
                if (id == null) {
                    return "";
                }
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsBarcode() {
                if (goodsBarcode == null) {
                    return "";
                }
                return goodsBarcode;
            }

            public void setGoodsBarcode(String goodsBarcode) {
                this.goodsBarcode = goodsBarcode;
            }

            public String getName() {
                if (name == null) {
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

            public String getGoodsType() {
                if (goodsType == null) {
                    return "";
                }
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getGoodsSpecificationInfo() {
                if (goodsSpecificationInfo == null) {
                    return "";
                }
                return goodsSpecificationInfo;
            }

            public void setGoodsSpecificationInfo(String goodsSpecificationInfo) {
                this.goodsSpecificationInfo = goodsSpecificationInfo;
            }

            public String getIsOnSale() {
                if (isOnSale == null) {
                    return "";
                }
                return isOnSale;
            }

            public void setIsOnSale(String isOnSale) {
                this.isOnSale = isOnSale;
            }

            /**
             * Unset reads as "", which is not a valid number; check isEmpty() before parsing.
             */
            public String getSalePriceJpy() {
                if (salePriceJpy == null) {
                    return "";
                }
                return salePriceJpy;
            }

            public void setSalePriceJpy(String salePriceJpy) {
                this.salePriceJpy = salePriceJpy;
            }

            /**
             * Text like the other counts; for example buyCount "3" against limitationCount "10"
             * compares wrongly as strings ("10" sorts first), so parse both.
             */
            public String getBuyCount() {
                if (buyCount == null) {
                    return "";
                }
                return buyCount;
            }

            public void setBuyCount(String buyCount) {
                this.buyCount = buyCount;
            }

            public String getLimitationCount() {
                if (limitationCount == null) {
                    return "";
                }
                return limitationCount;
            }

            public void setLimitationCount(String limitationCount) {
                this.limitationCount = limitationCount;
            }

            public String getMemberLimitationCount() {
                if (memberLimitationCount == null) {
                    return "";
                }
                return memberLimitationCount;
            }

            public void setMemberLimitationCount(String memberLimitationCount) {
                this.memberLimitationCount = memberLimitationCount;
            }

            public String getGoodsReturnRatio() {
                if (goodsReturnRatio == null) {
                    return "";
                }
                return goodsReturnRatio;
            }

            public void setGoodsReturnRatio(String goodsReturnRatio) {
                this.goodsReturnRatio = goodsReturnRatio;
            }

            public String getState() {
                if (state == null) {
                    return "";
                }
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * A null field gives a new empty list that is not stored:
             * getGoods().getGoodsSpecificationList().add(spec) on fresh goods leaves the field
             * null. A set list is returned as the same object, so changes to it show in the bean.
             */
            public List<JpaDTO.GoodsDTO.GoodsSpecificationListDTO> getGoodsSpecificationList() {
                if (goodsSpecificationList == null) {
                    return new ArrayList<>();
                }
                return goodsSpecificationList;
            }

            public void setGoodsSpecificationList(List<JpaDTO.GoodsDTO.GoodsSpecificationListDTO> goodsSpecificationList) {
                this.goodsSpecificationList = goodsSpecificationList;
            }

            public String getPriceRmb() {
                if (priceRmb == null) {
                    return "";
                }
                return priceRmb;
            }

            public void setPriceRmb(String priceRmb) {
                this.priceRmb = priceRmb;
            }

            public String getDefaultUrl() {
                if (defaultUrl == null) {
                    return "";
                }
                return defaultUrl;
            }

            public void setDefaultUrl(String defaultUrl) {
                this.defaultUrl = defaultUrl;
            }

            /**
             * Same rule as getGoodsSpecificationList: a loop over the result runs zero times when
             * the field is null, but adding needs setGoodsSpecificationListWithRmbPrice to store a
             * list first.
             */
            public List<JpaDTO.GoodsDTO.GoodsSpecificationListWithRmbPriceDTO> getGoodsSpecificationListWithRmbPrice() {
                if (goodsSpecificationListWithRmbPrice == null) {
                    return new ArrayList<>();
                }
                return goodsSpecificationListWithRmbPrice;
            }

            public void setGoodsSpecificationListWithRmbPrice(List<JpaDTO.GoodsDTO.GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListWithRmbPrice) {
                this.goodsSpecificationListWithRmbPrice = goodsSpecificationListWithRmbPrice;
            }

            /**
             * Text, "" when missing; no conversion to a number is done here.
             */
            public String getPointJpy() {
                if (pointJpy == null) {
                    return "";
                }
                return pointJpy;
            }

            public void setPointJpy(String pointJpy) {
                this.pointJpy = pointJpy;
            }

            public String getPlaceOfDispatch() {
                if (placeOfDispatch == null) {
                    return "";
                }
                return placeOfDispatch;
            }

            public void setPlaceOfDispatch(String placeOfDispatch) {
                this.placeOfDispatch = placeOfDispatch;
            }

            /**
             * A specification entry whose name, value, price and limits are all Strings. Its
             * fields match JpaDTO.GoodsDTO.GoodsSpecificationListDTO exactly, but the two are
             * distinct classes, so an instance of this one cannot go into the enclosing GoodsDTO's
             * goodsSpecificationList, which is typed for the JpaDTO version.
             */
            public static class GoodsSpecificationListDTO {
                public String id;
                public String goodsId;
                public String specName;
                public String specValue;
                public String price;
                public String name;
                public String goodsNumber;
                public String state;
                public String inventoryWarning;
                public String inventoryIcon;
                /**
                 * Text here, so a limit of zero reads "0" while an unset limit reads "" through
                 * the getter.
                 */
                public String limitationCount;  //购买限制
                public String memberLimitationCount;

                /**
                 * No matching setter; it is filled only by writing the public field, and unset
                 * reads as "".
                 */
                public String getInventoryIcon() {
                    if (inventoryIcon == null) {
                        return "";
                    }
                    return inventoryIcon;
                }

                public String getId() {
                    if (id == null) {
                        return "";
                    }
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoodsId() {
                    if (goodsId == null) {
                        return "";
                    }
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getSpecName() {
                    if (specName == null) {
                        return "";
                    }
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public String getSpecValue() {
                    if (specValue == null) {
                        return "";
                    }
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }

                /**
                 * Text; "" for unset and "0" for a zero price are different strings, so code
                 * treating both as free must check each.
                 */
                public String getPrice() {
                    if (price == null) {
                        return "";
                    }
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getName() {
                    if (name == null) {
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

                public String getInventoryWarning() {
                    if (inventoryWarning == null) {
                        return "";
                    }
                    return inventoryWarning;
                }

                public void setInventoryWarning(String inventoryWarning) {
                    this.inventoryWarning = inventoryWarning;
                }

                public String getState() {
                    if (state == null) {
                        return "";
                    }
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                /**
                 * Returns the purchase limit as text ("" when null), unlike the int
                 * limitationCount in GoodsSpecificationListWithRmbPriceDTO, so zero and no limit
                 * look different here ("0" versus "") but the same there (both 0).
                 */
                public String getLimitationCount() {
                    if (limitationCount == null) {
                        return "";
                    }
                    return limitationCount;
                }

                public void setLimitationCount(String limitationCount) {
                    this.limitationCount = limitationCount;
                }

                public String getMemberLimitationCount() {
                    if (memberLimitationCount == null) {
                        return "";
                    }
                    return memberLimitationCount;
                }

                public void setMemberLimitationCount(String memberLimitationCount) {
                    this.memberLimitationCount = memberLimitationCount;
                }
            }

            /**
             * A specification entry carrying price and priceRmb side by side, plus ordering,
             * weight and stock fields. Most fields are Strings read through null-to-"" getters,
             * but inventory and limitationCount are ints, which read 0 when never set.
             */
            public static class GoodsSpecificationListWithRmbPriceDTO {
                public String id;
                public String goodsId;
                public String specName;
                public String specValue;
                public String price;
                /**
                 * Text; sorting entries by getSortOrder() as strings puts "10" before "9", so
                 * parse to order numerically.
                 */
                public String sortOrder;
                public String name;
                public String goodsNumber;
                public String inventoryAdd;
                /**
                 * Held as a single String, not a collection, so its getter yields text, or "" when
                 * null, rather than elements to iterate.
                 */
                public String goodsSpecificationDTOList;
                public String priceRmb;
                public String goodsCustomNumber;
                public String inventoryWarning;
                public String state;
                /**
                 * Plain text with no unit handling here; "" when unset.
                 */
                public String netWeight;  //整箱商品的净重
                /**
                 * Defaults to 0, so an unset value cannot be told apart from a standard of zero.
                 */
                public int inventory;  //整箱商品的库存标准
                public String memberLimitationCount;
                /**
                 * An int here, unlike the String fields of the same name elsewhere in this file;
                 * it has a getter but no setter.
                 */
                public int limitationCount;  //购买限制

                public String getMemberLimitationCount() {
                    if (memberLimitationCount == null) {
                        return "";
                    }
                    return memberLimitationCount;
                }

                public void setMemberLimitationCount(String memberLimitationCount) {
                    this.memberLimitationCount = memberLimitationCount;
                }

                /**
                 * With no setter, this changes only through direct field assignment, and 0 is also
                 * what a never-set limit reads as.
                 */
                public int getLimitationCount() {
                    return limitationCount;
                }

                /**
                 * Returns the raw int; 0 covers both unset and zero.
                 */
                public int getInventory() {
                    return inventory;
                }

                public void setInventory(int inventory) {
                    this.inventory = inventory;
                }

                public String getId() {
                    if (id == null) {
                        return "";
                    }
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoodsId() {
                    if (goodsId == null) {
                        return "";
                    }
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getSpecName() {
                    if (specName == null) {
                        return "";
                    }
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public String getSpecValue() {
                    if (specValue == null) {
                        return "";
                    }
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }

                public String getPrice() {
                    if (price == null) {
                        return "";
                    }
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSortOrder() {
                    if (sortOrder == null) {
                        return "";
                    }
                    return sortOrder;
                }

                public void setSortOrder(String sortOrder) {
                    this.sortOrder = sortOrder;
                }

                public String getName() {
                    if (name == null) {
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

                public String getInventoryAdd() {
                    if (inventoryAdd == null) {
                        return "";
                    }
                    return inventoryAdd;
                }

                public void setInventoryAdd(String inventoryAdd) {
                    this.inventoryAdd = inventoryAdd;
                }

                public String getGoodsSpecificationDTOList() {
                    if (goodsSpecificationDTOList == null) {
                        return "";
                    }
                    return goodsSpecificationDTOList;
                }

                public void setGoodsSpecificationDTOList(String goodsSpecificationDTOList) {
                    this.goodsSpecificationDTOList = goodsSpecificationDTOList;
                }

                /**
                 * Unset reads as ""; price and priceRmb are stored separately and nothing here
                 * converts one into the other.
                 */
                public String getPriceRmb() {
                    if (priceRmb == null) {
                        return "";
                    }
                    return priceRmb;
                }

                public void setPriceRmb(String priceRmb) {
                    this.priceRmb = priceRmb;
                }

                public String getGoodsCustomNumber() {
                    if (goodsCustomNumber == null) {
                        return "";
                    }
                    return goodsCustomNumber;
                }

                public void setGoodsCustomNumber(String goodsCustomNumber) {
                    this.goodsCustomNumber = goodsCustomNumber;
                }

                public String getInventoryWarning() {
                    if (inventoryWarning == null) {
                        return "";
                    }
                    return inventoryWarning;
                }

                public void setInventoryWarning(String inventoryWarning) {
                    this.inventoryWarning = inventoryWarning;
                }

                public String getState() {
                    if (state == null) {
                        return "";
                    }
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getNetWeight() {
                    if (netWeight == null) {
                        return "";
                    }
                    return netWeight;
                }

                public void setNetWeight(String netWeight) {
                    this.netWeight = netWeight;
                }
            }
        }
    }

    /**
     * The jpa side's line item, field for field the same as BondedDTO; its nested GoodsDTO
     * declares the specification classes that both goods types use for their lists.
     */
    public static class JpaDTO {
        public String id;
        public String goodsId;
        public String goodsSpecificationId;
        /**
         * Primitive, defaulting to 0 for an item built without a count; no range check on
         * setCount.
         */
        public int count;
        public boolean checkFlag;  //是否被选中
        public String goodsSpecification;
        public GoodsDTO goods;
        public boolean inOnSale; //是否有库存
        public String rate;
        /**
         * Starts true through its initializer, so a new jpa item is enabled until setEnable(false)
         * or a direct field write.
         */
        public boolean enable = true;

        /**
         * Returned as stored; it does not depend on checkFlag or inOnSale.
         */
        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Null maps to "", so a missing id and an empty id look identical to callers.
         */
        public String getId() {
            if (id == null) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Answers "" rather than null, so string concatenation and equals() on the result do not
         * meet a null reference.
         */
        public String getGoodsId() {
            if (goodsId == null) {
                return "";
            }
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * "" when unset; a match against another unset specification id would succeed on "" equals
         * "", so a lookup should reject empty ids.
         */
        public String getGoodsSpecificationId() {
            if (goodsSpecificationId == null) {
                return "";
            }
            return goodsSpecificationId;
        }

        public void setGoodsSpecificationId(String goodsSpecificationId) {
            this.goodsSpecificationId = goodsSpecificationId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getGoodsSpecification() {
            if (goodsSpecification == null) {
                return "";
            }
            return goodsSpecification;
        }

        public void setGoodsSpecification(String goodsSpecification) {
            this.goodsSpecification = goodsSpecification;
        }

        /**
         * Creates and stores a JpaDTO.GoodsDTO when goods is null, so writes through the returned
         * object persist; this is a different class from BondedDTO.GoodsDTO, so goods cannot be
         * moved between the two item types through setGoods.
         */
        public GoodsDTO getGoods() {
            if (goods == null) {
                goods = new GoodsDTO();
            }
            return goods;
        }

        /**
         * Passing null is accepted; the next getGoods() call replaces it with a new empty goods
         * record.
         */
        public void setGoods(GoodsDTO goods) {
            this.goods = goods;
        }

        /**
         * No setter for this flag in JpaDTO; it starts false and changes only by assigning the
         * public field.
         */
        public boolean isInOnSale() {
            return inOnSale;
        }

        /**
         * "" when unset; parse only after checking for the empty string, since
         * Double.parseDouble("") throws.
         */
        public String getRate() {
            if (rate == null) {
                return "";
            }
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        /**
         * The goods record for jpa items. Its list fields use the classes nested right inside it,
         * which are the same classes BondedDTO.GoodsDTO's lists use, so a specification list read
         * from one kind of goods can be handed to the matching setter on the other.
         */
        public static class GoodsDTO {
            public String id;
            public String goodsBarcode;
            public String name;
            public String goodsNumber;
            public String goodsType;
            public String goodsSpecificationInfo;
            public String isOnSale;
            public String salePriceJpy;
            public String buyCount;
            public String limitationCount;
            public String memberLimitationCount;
            public String goodsReturnRatio;
            public String state;
            /**
             * Resolves to the nested JpaDTO.GoodsDTO.GoodsSpecificationListDTO, the same element
             * type as the bonded side's list.
             */
            public List<GoodsSpecificationListDTO> goodsSpecificationList;
            public String inventoryCount;
            public String inventoryIcon;
            public String priceRmb;
            public String defaultUrl;
            /**
             * Resolves to JpaDTO.GoodsDTO.GoodsSpecificationListWithRmbPriceDTO, shared with
             * BondedDTO.GoodsDTO.
             */
            public List<GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListWithRmbPrice;
            public String pointJpy;
            public String placeOfDispatch;

            /**
             * Getter only; unset reads as "", and the value changes solely through the public
             * field.
             */
            public String getInventoryIcon() {
                if (inventoryIcon == null) {
                    return "";
                }
                return inventoryIcon;
            }

            /**
             * Stock as text, "" when absent; Integer.parseInt would throw on that, so handle the
             * empty case first.
             */
            public String getInventoryCount() {
                if (inventoryCount == null) {
                    return "";
                }
                return inventoryCount;
            }

            public void setInventoryCount(String inventoryCount) {
                this.inventoryCount = inventoryCount;
            }

            public String getId() {
                if (id == null) {
                    return "";
                }
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsBarcode() {
                if (goodsBarcode == null) {
                    return "";
                }
                return goodsBarcode;
            }

            public void setGoodsBarcode(String goodsBarcode) {
                this.goodsBarcode = goodsBarcode;
            }

            public String getName() {
                if (name == null) {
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

            public String getGoodsType() {
                if (goodsType == null) {
                    return "";
                }
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getGoodsSpecificationInfo() {
                if (goodsSpecificationInfo == null) {
                    return "";
                }
                return goodsSpecificationInfo;
            }

            public void setGoodsSpecificationInfo(String goodsSpecificationInfo) {
                this.goodsSpecificationInfo = goodsSpecificationInfo;
            }

            /**
             * A String, not a boolean; compare it with equals(), and note an unset value comes
             * back as "".
             */
            public String getIsOnSale() {
                if (isOnSale == null) {
                    return "";
                }
                return isOnSale;
            }

            public void setIsOnSale(String isOnSale) {
                this.isOnSale = isOnSale;
            }

            /**
             * Text; order or sum prices only after parsing, since string order puts "1000" before
             * "900".
             */
            public String getSalePriceJpy() {
                if (salePriceJpy == null) {
                    return "";
                }
                return salePriceJpy;
            }

            public void setSalePriceJpy(String salePriceJpy) {
                this.salePriceJpy = salePriceJpy;
            }

            public String getBuyCount() {
                if (buyCount == null) {
                    return "";
                }
                return buyCount;
            }

            public void setBuyCount(String buyCount) {
                this.buyCount = buyCount;
            }

            /**
             * Text limit, "" when unset, while the spec-level WithRmbPrice entry holds its limit
             * as an int.
             */
            public String getLimitationCount() {
                if (limitationCount == null) {
                    return "";
                }
                return limitationCount;
            }

            public void setLimitationCount(String limitationCount) {
                this.limitationCount = limitationCount;
            }

            public String getMemberLimitationCount() {
                if (memberLimitationCount == null) {
                    return "";
                }
                return memberLimitationCount;
            }

            public void setMemberLimitationCount(String memberLimitationCount) {
                this.memberLimitationCount = memberLimitationCount;
            }

            public String getGoodsReturnRatio() {
                if (goodsReturnRatio == null) {
                    return "";
                }
                return goodsReturnRatio;
            }

            public void setGoodsReturnRatio(String goodsReturnRatio) {
                this.goodsReturnRatio = goodsReturnRatio;
            }

            public String getState() {
                if (state == null) {
                    return "";
                }
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Returns a fresh empty list when the field is null and does not store it; items added
             * to that list vanish, so call setGoodsSpecificationList first.
             */
            public List<GoodsSpecificationListDTO> getGoodsSpecificationList() {
                if (goodsSpecificationList == null) {
                    return new ArrayList<>();
                }
                return goodsSpecificationList;
            }

            public void setGoodsSpecificationList(List<GoodsSpecificationListDTO> goodsSpecificationList) {
                this.goodsSpecificationList = goodsSpecificationList;
            }

            public String getPriceRmb() {
                if (priceRmb == null) {
                    return "";
                }
                return priceRmb;
            }

            public void setPriceRmb(String priceRmb) {
                this.priceRmb = priceRmb;
            }

            public String getDefaultUrl() {
                if (defaultUrl == null) {
                    return "";
                }
                return defaultUrl;
            }

            public void setDefaultUrl(String defaultUrl) {
                this.defaultUrl = defaultUrl;
            }

            /**
             * A null field yields a new, unstored empty list on each call; a set list comes back
             * as the same live object.
             */
            public List<GoodsSpecificationListWithRmbPriceDTO> getGoodsSpecificationListWithRmbPrice() {
                if (goodsSpecificationListWithRmbPrice == null) {
                    return new ArrayList<>();
                }
                return goodsSpecificationListWithRmbPrice;
            }

            public void setGoodsSpecificationListWithRmbPrice(List<GoodsSpecificationListWithRmbPriceDTO> goodsSpecificationListWithRmbPrice) {
                this.goodsSpecificationListWithRmbPrice = goodsSpecificationListWithRmbPrice;
            }

            public String getPointJpy() {
                if (pointJpy == null) {
                    return "";
                }
                return pointJpy;
            }

            public void setPointJpy(String pointJpy) {
                this.pointJpy = pointJpy;
            }

            public String getPlaceOfDispatch() {
                if (placeOfDispatch == null) {
                    return "";
                }
                return placeOfDispatch;
            }

            public void setPlaceOfDispatch(String placeOfDispatch) {
                this.placeOfDispatch = placeOfDispatch;
            }

            /**
             * The specification entry class used by both goods types' goodsSpecificationList;
             * name, value, price and limits are Strings read through null-to-"" getters.
             */
            public static class GoodsSpecificationListDTO {
                public String id;
                public String goodsId;
                public String specName;
                public String specValue;
                public String price;
                public String name;
                public String goodsNumber;
                public String state;
                public String inventoryWarning;
                public String inventoryIcon;
                /**
                 * Stored as text, so "0" and "" (unset) differ here.
                 */
                public String limitationCount;  //购买限制
                public String memberLimitationCount;

                /**
                 * No setter; filled only through the public field.
                 */
                public String getInventoryIcon() {
                    if (inventoryIcon == null) {
                        return "";
                    }
                    return inventoryIcon;
                }

                public String getId() {
                    if (id == null) {
                        return "";
                    }
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoodsId() {
                    if (goodsId == null) {
                        return "";
                    }
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getSpecName() {
                    if (specName == null) {
                        return "";
                    }
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public String getSpecValue() {
                    if (specValue == null) {
                        return "";
                    }
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }

                public String getPrice() {
                    if (price == null) {
                        return "";
                    }
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getName() {
                    if (name == null) {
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

                public String getInventoryWarning() {
                    if (inventoryWarning == null) {
                        return "";
                    }
                    return inventoryWarning;
                }

                public void setInventoryWarning(String inventoryWarning) {
                    this.inventoryWarning = inventoryWarning;
                }

                public String getState() {
                    if (state == null) {
                        return "";
                    }
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                /**
                 * "" when null, "0" for a zero limit; code comparing against the int limit in the
                 * WithRmbPrice entry must parse this first.
                 */
                public String getLimitationCount() {
                    if (limitationCount == null) {
                        return "";
                    }
                    return limitationCount;
                }

                public void setLimitationCount(String limitationCount) {
                    this.limitationCount = limitationCount;
                }

                public String getMemberLimitationCount() {
                    if (memberLimitationCount == null) {
                        return "";
                    }
                    return memberLimitationCount;
                }

                public void setMemberLimitationCount(String memberLimitationCount) {
                    this.memberLimitationCount = memberLimitationCount;
                }
            }

            /**
             * The specification entry class used by both goods types'
             * goodsSpecificationListWithRmbPrice; Strings throughout apart from the int fields
             * inventory and limitationCount, which default to 0.
             */
            public static class GoodsSpecificationListWithRmbPriceDTO {
                public String id;
                public String goodsId;
                public String specName;
                public String specValue;
                public String price;
                /**
                 * Text; "10" sorts before "9" as a string, so parse before ordering entries.
                 */
                public String sortOrder;
                public String name;
                public String goodsNumber;
                public String inventoryAdd;
                /**
                 * A single String, not a list; its getter returns the text or "".
                 */
                public String goodsSpecificationDTOList;
                public String priceRmb;
                public String goodsCustomNumber;
                public String inventoryWarning;
                public String state;
                public String netWeight;  //整箱商品的净重
                /**
                 * Defaults to 0, which is also what a missing value reads as.
                 */
                public int inventory;  //整箱商品的库存标准
                public String memberLimitationCount;
                /**
                 * An int with a getter but no setter; direct field assignment is the only way to
                 * change it.
                 */
                public int limitationCount;  //购买限制

                public String getMemberLimitationCount() {
                    if (memberLimitationCount == null) {
                        return "";
                    }
                    return memberLimitationCount;
                }

                public void setMemberLimitationCount(String memberLimitationCount) {
                    this.memberLimitationCount = memberLimitationCount;
                }

                /**
                 * Returns 0 both for a zero limit and for one never set.
                 */
                public int getLimitationCount() {
                    return limitationCount;
                }

                /**
                 * Raw int; no check for negative values.
                 */
                public int getInventory() {
                    return inventory;
                }

                public void setInventory(int inventory) {
                    this.inventory = inventory;
                }

                public String getId() {
                    if (id == null) {
                        return "";
                    }
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoodsId() {
                    if (goodsId == null) {
                        return "";
                    }
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getSpecName() {
                    if (specName == null) {
                        return "";
                    }
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public String getSpecValue() {
                    if (specValue == null) {
                        return "";
                    }
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }

                public String getPrice() {
                    if (price == null) {
                        return "";
                    }
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSortOrder() {
                    if (sortOrder == null) {
                        return "";
                    }
                    return sortOrder;
                }

                public void setSortOrder(String sortOrder) {
                    this.sortOrder = sortOrder;
                }

                public String getName() {
                    if (name == null) {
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

                public String getInventoryAdd() {
                    if (inventoryAdd == null) {
                        return "";
                    }
                    return inventoryAdd;
                }

                public void setInventoryAdd(String inventoryAdd) {
                    this.inventoryAdd = inventoryAdd;
                }

                public String getGoodsSpecificationDTOList() {
                    if (goodsSpecificationDTOList == null) {
                        return "";
                    }
                    return goodsSpecificationDTOList;
                }

                public void setGoodsSpecificationDTOList(String goodsSpecificationDTOList) {
                    this.goodsSpecificationDTOList = goodsSpecificationDTOList;
                }

                /**
                 * Text, "" when unset; price and priceRmb are kept independently and nothing here
                 * converts between them.
                 */
                public String getPriceRmb() {
                    if (priceRmb == null) {
                        return "";
                    }
                    return priceRmb;
                }

                public void setPriceRmb(String priceRmb) {
                    this.priceRmb = priceRmb;
                }

                public String getGoodsCustomNumber() {
                    if (goodsCustomNumber == null) {
                        return "";
                    }
                    return goodsCustomNumber;
                }

                public void setGoodsCustomNumber(String goodsCustomNumber) {
                    this.goodsCustomNumber = goodsCustomNumber;
                }

                public String getInventoryWarning() {
                    if (inventoryWarning == null) {
                        return "";
                    }
                    return inventoryWarning;
                }

                public void setInventoryWarning(String inventoryWarning) {
                    this.inventoryWarning = inventoryWarning;
                }

                public String getState() {
                    if (state == null) {
                        return "";
                    }
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                /**
                 * Plain text with no parsing or units; "" when unset.
                 */
                public String getNetWeight() {
                    if (netWeight == null) {
                        return "";
                    }
                    return netWeight;
                }

                public void setNetWeight(String netWeight) {
                    this.netWeight = netWeight;
                }
            }
        }
    }
}
