/*
 * Holds one page of a user's orders as a tree of plain data objects. The root wraps a page object,
 * which holds a list of order entries and a total count; each entry carries an address, an order
 * summary, the goods bought and its refund records. Values come in through the public fields or
 * the setters, and the code itself only reads and guards them. Most text getters turn null into an
 * empty string, list getters return a fresh empty list that is not kept, and nested single objects
 * are built on first read and stored. Each order entry also records the device's elapsed clock
 * when it is constructed, to pair with the server's now value.
 */
package com.app.nightmall.module.order.bean;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class MyOrderBean {
    /**
     * Public, so code that reads the field directly still sees null before anything is assigned;
     * only the getter below fills it in.
     */
    public DataDTO data;

    /**
     * Builds an empty page on first read and stores it, so the result is not null and calls can be
     * chained. Example: on a fresh root, getData().getContent() gives an empty list and
     * getData().getTotalElements() gives 0, and a later setTotalElements on that page stays on
     * this root.
     */
    public DataDTO getData() {
        if (data == null){
            data = new DataDTO();
        }
        return data;
    }

    /**
     * Accepts null; the next getData then builds a new empty page instead of returning null.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One page of results: the entries in content plus totalElements, a separate count that
     * nothing here checks against the size of content.
     */
    public static class DataDTO {
        public List<ContentDTO> content;
        public int totalElements;

        /**
         * When content is null this returns a new list on every call and does not store it. Items
         * added to that result are lost, and two calls give two different empty lists. Use
         * setContent to attach a list that is kept.
         */
        public List<ContentDTO> getContent() {
            return content == null ? new ArrayList<>() : content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * A primitive, so it reads 0 when never set, the same as an explicit zero.
         */
        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        /**
         * One order entry. Its text fields read as empty strings, its lists as fresh unstored
         * empty lists, and address and orderInfo are created on first read.
         */
        public static class ContentDTO {
            public String orderId;
            /**
             * Both longs default to 0 when absent, so a zero here cannot be told apart from a
             * missing value.
             */
            public long milliesTime;
            /**
             * Server-supplied and paired with receivedAt below, which a field initializer fills
             * from SystemClock.elapsedRealtime whenever an instance is built. Example: now =
             * 5,000,000 and receivedAt = 200,000; if elapsedRealtime later reads 203,500, the
             * estimated server time is 5,000,000 + (203,500 - 200,000) = 5,003,500. The elapsed
             * clock counts milliseconds since boot, including sleep, and does not move when the
             * user changes the wall clock.
             */
            public long now;
            /** When this order arrived (elapsed clock): now plus the time since is the server's time. */
            public transient long receivedAt = SystemClock.elapsedRealtime();
            public AddressDTO address;
            /**
             * The entry carries its own orderRefundType besides the one inside orderInfo; the code
             * does not link or sync the two.
             */
            public String orderRefundType;
            public OrderInfoDTO orderInfo;
            public String allUserPointFlag;
            /**
             * Point count as an int, so 0 stands for both "none used" and "absent".
             */
            public int usePoints;
            public String deductMoney;
            public String userPointFlag;
            public List<GoodsListDTO> goodsList;
            public List<RefundOrderInfoDTOListDTO> refundOrderInfoDTOList;
            public String status;
            public String platformOrderId;
            public long createTime;

            /**
             * Returns the raw long with no guard, so an unset value reads 0.
             */
            public long getMilliesTime() {
                return milliesTime;
            }

            public void setMilliesTime(long milliesTime) {
                this.milliesTime = milliesTime;
            }

            /**
             * Has no matching setter; now is written only through the public field.
             */
            public long getNow() {
                return now;
            }


            /**
             * Same rule as the other list getters: a null field gives a new empty list that is not
             * kept, so add refunds with the setter.
             */
            public List<RefundOrderInfoDTOListDTO> getRefundOrderInfoDTOList() {
                return refundOrderInfoDTOList == null ? new ArrayList<>() : refundOrderInfoDTOList;
            }

            public void setRefundOrderInfoDTOList(List<RefundOrderInfoDTOListDTO> refundOrderInfoDTOList) {
                this.refundOrderInfoDTOList = refundOrderInfoDTOList;
            }

            /**
             * A missing id reads as "", so two entries that both lack an id compare equal here.
             */
            public String getOrderId() {
                return orderId == null ? "" : orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            /**
             * Unlike the list getters, this stores the object it creates. That means
             * getOrderInfo().setOrderCode(...) on a fresh entry persists, and reading its amounts
             * afterwards gives empty strings.
             */
            public OrderInfoDTO getOrderInfo() {
                if (orderInfo == null){
                    orderInfo = new OrderInfoDTO();
                }
                return orderInfo;
            }

            public void setOrderInfo(OrderInfoDTO orderInfo) {
                this.orderInfo = orderInfo;
            }

            /**
             * A null goodsList gives a fresh empty list on each call; changes to it are not kept
             * until setGoodsList assigns a real list.
             */
            public List<GoodsListDTO> getGoodsList() {
                return goodsList == null ? new ArrayList<>() : goodsList;
            }

            public void setGoodsList(List<GoodsListDTO> goodsList) {
                this.goodsList = goodsList;
            }

            public String getOrderRefundType() {
                return orderRefundType == null ? "" : orderRefundType;
            }

            public void setOrderRefundType(String orderRefundType) {
                this.orderRefundType = orderRefundType;
            }

            /**
             * Creates and stores an empty address on first read, so a missing address shows as
             * empty strings and 0 rather than null.
             */
            public AddressDTO getAddress() {
                if (address == null){
                    address = new AddressDTO();
                }

                return address;
            }

            public void setAddress(AddressDTO address) {
                this.address = address;
            }

            public String getUserPointFlag() {
                return userPointFlag == null ? "" : userPointFlag;
            }

            public void setUserPointFlag(String userPointFlag) {
                this.userPointFlag = userPointFlag;
            }

            public String getAllUserPointFlag() {
                return allUserPointFlag == null ? "" : allUserPointFlag;
            }

            public void setAllUserPointFlag(String allUserPointFlag) {
                this.allUserPointFlag = allUserPointFlag;
            }

            public int getUsePoints() {
                return usePoints;
            }

            public void setUsePoints(int usePoints) {
                this.usePoints = usePoints;
            }

            /**
             * Money is kept as text, and "" stands for absent, so any numeric conversion of this
             * value must handle the empty case.
             */
            public String getDeductMoney() {
                return deductMoney == null ? "" : deductMoney;
            }

            public void setDeductMoney(String deductMoney) {
                this.deductMoney = deductMoney;
            }

            /**
             * A missing status reads as "", which is distinct from every non-empty status a caller
             * compares against.
             */
            public String getStatus() {
                return status == null ? "" : status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPlatformOrderId() {
                return platformOrderId == null ? "" : platformOrderId;
            }

            public void setPlatformOrderId(String platformOrderId) {
                this.platformOrderId = platformOrderId;
            }

            /**
             * Raw long, so 0 when the time was not supplied.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Recipient and region details for the order. Province, city and district each come as
             * a code/name pair, and every text getter maps null to "".
             */
            public static class AddressDTO {
                public String id;
                public String orderInfoId;
                public String memberId;
                public String name;
                public String mobile;
                public String idCard;
                public String provinceAreaCode;
                public String provinceAreaName;
                public String cityAreaCode;
                public String cityAreaName;
                public String districtAreaCode;
                public String districtAreaName;
                public String address;
                /**
                 * The only non-text field here; it reads 0 when absent.
                 */
                public long createTime;
                public String createUserId;
                public String createUserName;
                public String updateUserId;
                public String updateUserName;
                public String memberAddressId;

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOrderInfoId() {
                    return orderInfoId == null ? "" : orderInfoId;
                }

                public void setOrderInfoId(String orderInfoId) {
                    this.orderInfoId = orderInfoId;
                }

                public String getMemberId() {
                    return memberId == null ? "" : memberId;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMobile() {
                    return mobile == null ? "" : mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getIdCard() {
                    return idCard == null ? "" : idCard;
                }

                public void setIdCard(String idCard) {
                    this.idCard = idCard;
                }

                public String getProvinceAreaCode() {
                    return provinceAreaCode == null ? "" : provinceAreaCode;
                }

                public void setProvinceAreaCode(String provinceAreaCode) {
                    this.provinceAreaCode = provinceAreaCode;
                }

                public String getProvinceAreaName() {
                    return provinceAreaName == null ? "" : provinceAreaName;
                }

                public void setProvinceAreaName(String provinceAreaName) {
                    this.provinceAreaName = provinceAreaName;
                }

                public String getCityAreaCode() {
                    return cityAreaCode == null ? "" : cityAreaCode;
                }

                public void setCityAreaCode(String cityAreaCode) {
                    this.cityAreaCode = cityAreaCode;
                }

                public String getCityAreaName() {
                    return cityAreaName == null ? "" : cityAreaName;
                }

                public void setCityAreaName(String cityAreaName) {
                    this.cityAreaName = cityAreaName;
                }

                public String getDistrictAreaCode() {
                    return districtAreaCode == null ? "" : districtAreaCode;
                }

                public void setDistrictAreaCode(String districtAreaCode) {
                    this.districtAreaCode = districtAreaCode;
                }

                public String getDistrictAreaName() {
                    return districtAreaName == null ? "" : districtAreaName;
                }

                public void setDistrictAreaName(String districtAreaName) {
                    this.districtAreaName = districtAreaName;
                }

                public String getAddress() {
                    return address == null ? "" : address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getCreateUserId() {
                    return createUserId == null ? "" : createUserId;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                /**
                 * Stores a new empty String on first read, so the field is no longer null
                 * afterwards. That object equals "" but is a different reference from the literal,
                 * so compare it with equals or isEmpty, not ==.
                 */
                public String getCreateUserName() {
                    if (createUserName == null){
                        createUserName = new String();
                    }
                    return createUserName;
                }

                public void setCreateUserName(String createUserName) {
                    this.createUserName = createUserName;
                }

                public String getUpdateUserId() {
                    return updateUserId == null ? "" : updateUserId;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }

                /**
                 * Same lazy store as getCreateUserName: later reads return the same empty object,
                 * and the field stays filled.
                 */
                public String getUpdateUserName() {
                    if (updateUserName == null){
                        updateUserName = new String();
                    }
                    return updateUserName;
                }

                public void setUpdateUserName(String updateUserName) {
                    this.updateUserName = updateUserName;
                }

                public String getMemberAddressId() {
                    return memberAddressId == null ? "" : memberAddressId;
                }

                public void setMemberAddressId(String memberAddressId) {
                    this.memberAddressId = memberAddressId;
                }
            }

            /**
             * Summary of an order. The amount, payment and point figures are held as text, and
             * absent values read as "".
             */
            public static class OrderInfoDTO {
                public String id;
                public String orderCode;
                public String orderState;
                public String orderAmount;
                public String orderAmountRmb;
                public String orderAmountJpy;
                public String shouldPayAmountJpy;
                public String shouldPayAmountRmb;
                public String paidJpy;
                public String paidPoint;
                public String getPoint;
                public long createTime;
                public String passLock;
                /**
                 * Long lock time, 0 when absent. It is paired with the passLock text and has only
                 * a getter.
                 */
                public long lockTime;
                public String orderRefundType;


                /**
                 * Read-only here; the value is assigned only through the public field.
                 */
                public String getOrderRefundType() {
                    return orderRefundType == null ? "" : orderRefundType;
                }

                public long getLockTime() {
                    return lockTime;
                }

                public String getPassLock() {
                    return passLock == null ? "" : passLock;
                }

                public void setPassLock(String passLock) {
                    this.passLock = passLock;
                }

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }


                public String getOrderCode() {
                    return orderCode == null ? "" : orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public String getOrderState() {
                    return orderState == null ? "" : orderState;
                }

                public void setOrderState(String orderState) {
                    this.orderState = orderState;
                }



                /**
                 * Returns text; a missing amount is "", and Double.parseDouble("") throws
                 * NumberFormatException, so check isEmpty before parsing.
                 */
                public String getOrderAmount() {
                    return orderAmount == null ? "" : orderAmount;
                }

                public void setOrderAmount(String orderAmount) {
                    this.orderAmount = orderAmount;
                }

                public String getOrderAmountRmb() {
                    return orderAmountRmb == null ? "" : orderAmountRmb;
                }

                public void setOrderAmountRmb(String orderAmountRmb) {
                    this.orderAmountRmb = orderAmountRmb;
                }

                public String getOrderAmountJpy() {
                    return orderAmountJpy == null ? "" : orderAmountJpy;
                }

                public void setOrderAmountJpy(String orderAmountJpy) {
                    this.orderAmountJpy = orderAmountJpy;
                }


                public String getShouldPayAmountJpy() {
                    return shouldPayAmountJpy == null ? "" : shouldPayAmountJpy;
                }

                public void setShouldPayAmountJpy(String shouldPayAmountJpy) {
                    this.shouldPayAmountJpy = shouldPayAmountJpy;
                }


                public String getShouldPayAmountRmb() {
                    return shouldPayAmountRmb == null ? "" : shouldPayAmountRmb;
                }

                public void setShouldPayAmountRmb(String shouldPayAmountRmb) {
                    this.shouldPayAmountRmb = shouldPayAmountRmb;
                }


                public String getPaidJpy() {
                    return paidJpy == null ? "" : paidJpy;
                }

                public void setPaidJpy(String paidJpy) {
                    this.paidJpy = paidJpy;
                }


                public String getPaidPoint() {
                    return paidPoint == null ? "" : paidPoint;
                }

                public void setPaidPoint(String paidPoint) {
                    this.paidPoint = paidPoint;
                }

                /**
                 * The getter name comes from the field named getPoint; it returns that field, or
                 * "" when it is null.
                 */
                public String getGetPoint() {
                    return getPoint == null ? "" : getPoint;
                }

                public void setGetPoint(String getPoint) {
                    this.getPoint = getPoint;
                }


                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }
            }

            /**
             * One refund record. Its numeric fields are primitives that read 0 when absent,
             * several fields are typed Object and hold whatever value was assigned, and only id
             * and the goods list have getters.
             */
            public static class RefundOrderInfoDTOListDTO {

                public String id;
                public String memberId;
                public String orderInfoId;
                public String orderCode;
                public String refundCode;
                public String refundType;
                public String orderState;
                public String refundReasonType;
                public String refundExplain;
                /**
                 * Typed Object, so a reader must check the runtime type before casting; the value
                 * may also be null.
                 */
                public Object refundReviewContent;
                public String refundPricePointType;
                public String mobile;
                public int refundPoint;
                public int refundAmountJpy;
                public int refundJpyTax;
                /**
                 * The only double here; the other refund amounts are ints, so mixed arithmetic
                 * widens to double.
                 */
                public double refundAmountRmb;
                public int refundPointTax;
                public Object refundRmbTax;
                public Object rate;
                public Object returnState;
                public Object returnGoodsReviewContent;
                public Object getGoodsReviewContent;
                public long createTime;
                public String createUserId;
                public String createUserName;
                public long updateTime;
                public String updateUserId;
                public String updateUserName;
                // Element type is the order-detail bean's refund goods class, not the nested one below
                public List<OrderDetailBean.DataDTO.RefundOrderInfoDTOListDTO.RefundOrderGoodsDTOListDTO> refundOrderGoodsDTOList;



                /**
                 * Returns the stored list, or a new unstored empty list when the field is null, so
                 * additions to that empty result are lost.
                 */
                public List<OrderDetailBean.DataDTO.RefundOrderInfoDTOListDTO.RefundOrderGoodsDTOListDTO> getRefundOrderGoodsDTOList() {
                    return refundOrderGoodsDTOList == null ? new ArrayList<>() : refundOrderGoodsDTOList;
                }

                public String getId() {
                    return id == null ? "" : id;
                }

                /**
                 * Getters only: every text value reads "" when null, and values are set through
                 * the public fields.
                 */
                public static class RefundOrderGoodsDTOListDTO {
                    public String id;
                    public String memberId;
                    public String orderInfoId;
                    public String goodsId;
                    public String orderCode;
                    public String goodsName;
                    public String goodsSpecId;
                    public String goodsSpec;
                    public String costPriceJpy;
                    public String priceJpy;
                    public String priceRmb;
                    public String rate;
                    public String goodsCount;
                    public String goodsAmount;
                    public String goodsReturnRatio;
                    public String goodsState;
                    public String imageUrl;
                    public String returnRatio;

                    public String getId() {
                        return id == null ? "" : id;
                    }

                    public String getMemberId() {
                        return memberId == null ? "" : memberId;
                    }

                    public String getOrderInfoId() {
                        return orderInfoId == null ? "" : orderInfoId;
                    }

                    public String getGoodsId() {
                        return goodsId == null ? "" : goodsId;
                    }

                    public String getOrderCode() {
                        return orderCode == null ? "" : orderCode;
                    }

                    public String getGoodsName() {
                        return goodsName == null ? "" : goodsName;
                    }

                    public String getGoodsSpecId() {
                        return goodsSpecId == null ? "" : goodsSpecId;
                    }

                    public String getGoodsSpec() {
                        return goodsSpec == null ? "" : goodsSpec;
                    }

                    public String getCostPriceJpy() {
                        return costPriceJpy == null ? "" : costPriceJpy;
                    }

                    public String getPriceJpy() {
                        return priceJpy == null ? "" : priceJpy;
                    }

                    public String getPriceRmb() {
                        return priceRmb == null ? "" : priceRmb;
                    }

                    /**
                     * Rate is text here, and a missing rate reads as "".
                     */
                    public String getRate() {
                        return rate == null ? "" : rate;
                    }

                    /**
                     * The count is text; Integer.parseInt on the "" returned for a missing count
                     * throws NumberFormatException.
                     */
                    public String getGoodsCount() {
                        return goodsCount == null ? "" : goodsCount;
                    }

                    public String getGoodsAmount() {
                        return goodsAmount == null ? "" : goodsAmount;
                    }

                    public String getGoodsState() {
                        return goodsState == null ? "" : goodsState;
                    }

                    public String getImageUrl() {
                        return imageUrl == null ? "" : imageUrl;
                    }

                    public String getReturnRatio() {
                        return returnRatio == null ? "" : returnRatio;
                    }

                    public String getGoodsReturnRatio() {
                        return goodsReturnRatio == null ? "" : goodsReturnRatio;
                    }

                }
            }

            /**
             * One bought item in an order. Prices, counts and amounts are text, and most getters
             * map null to "".
             */
            public static class GoodsListDTO {
                public String id;
                public String memberId;
                public String orderInfoId;
                public String goodsId;
                public String goodsSpecId;
                public String orderCode;
                public String goodsName;
                public String goodsSpec;
                public String costPriceJpy;
                public String priceJpy;
                public String priceRmb;
                public String rate;
                public String goodsCount;
                /**
                 * Kept apart from goodsCount; nothing here checks that it is not larger than
                 * goodsCount.
                 */
                public String refundableGoodsCount;
                public String goodsAmount;
                public String goodsAmountJpy;
                public String goodsAmountRmb;
                public String imageUrl;
                public String returnRatio;
                public String goodsSpecJson;
                public String goodsReturnRatio;
                public String goodsCustomNumber;
                public String preSaleType;

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMemberId() {
                    return memberId == null ? "" : memberId;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public String getOrderInfoId() {
                    return orderInfoId == null ? "" : orderInfoId;
                }

                public void setOrderInfoId(String orderInfoId) {
                    this.orderInfoId = orderInfoId;
                }

                public String getGoodsId() {
                    return goodsId == null ? "" : goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsSpecId() {
                    return goodsSpecId == null ? "" : goodsSpecId;
                }

                public void setGoodsSpecId(String goodsSpecId) {
                    this.goodsSpecId = goodsSpecId;
                }

                public String getOrderCode() {
                    return orderCode == null ? "" : orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public String getGoodsName() {
                    return goodsName == null ? "" : goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                /**
                 * Unlike its neighbours, this returns the raw field, so a caller can get null and
                 * must check for it.
                 */
                public String getGoodsSpec() {
                    return goodsSpec;
                }

                public void setGoodsSpec(String goodsSpec) {
                    this.goodsSpec = goodsSpec;
                }

                /**
                 * Stores a new empty String when the field is null, so after the first read the
                 * field is filled and later reads return that same object.
                 */
                public String getGoodsSpecJson() {
                    if (goodsSpecJson == null){
                        goodsSpecJson = new String();
                    }
                    return goodsSpecJson;
                }

                public void setGoodsSpecJson(String goodsSpecJson) {
                    this.goodsSpecJson = goodsSpecJson;
                }

                public String getCostPriceJpy() {
                    return costPriceJpy == null ? "" : costPriceJpy;
                }

                public void setCostPriceJpy(String costPriceJpy) {
                    this.costPriceJpy = costPriceJpy;
                }

                public String getPriceJpy() {
                    return priceJpy == null ? "" : priceJpy;
                }

                public void setPriceJpy(String priceJpy) {
                    this.priceJpy = priceJpy;
                }

                public String getPriceRmb() {
                    return priceRmb == null ? "" : priceRmb;
                }

                public void setPriceRmb(String priceRmb) {
                    this.priceRmb = priceRmb;
                }

                public String getRate() {
                    return rate == null ? "" : rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                /**
                 * A missing count comes back as "", which Integer.parseInt rejects, so callers
                 * need an empty check first.
                 */
                public String getGoodsCount() {
                    return goodsCount == null ? "" : goodsCount;
                }

                public void setGoodsCount(String goodsCount) {
                    this.goodsCount = goodsCount;
                }

                /**
                 * Returns the raw field with no null guard, so it may be null where getGoodsCount
                 * would give "".
                 */
                public String getRefundableGoodsCount() {
                    return refundableGoodsCount;
                }

                public void setRefundableGoodsCount(String refundableGoodsCount) {
                    this.refundableGoodsCount = refundableGoodsCount;
                }

                public String getGoodsAmount() {
                    return goodsAmount == null ? "" : goodsAmount;
                }

                public void setGoodsAmount(String goodsAmount) {
                    this.goodsAmount = goodsAmount;
                }

                /**
                 * The per-currency amounts sit beside goodsAmount, and nothing here derives one
                 * from another.
                 */
                public String getGoodsAmountJpy() {
                    return goodsAmountJpy == null ? "" : goodsAmountJpy;
                }

                public void setGoodsAmountJpy(String goodsAmountJpy) {
                    this.goodsAmountJpy = goodsAmountJpy;
                }

                public String getGoodsAmountRmb() {
                    return goodsAmountRmb == null ? "" : goodsAmountRmb;
                }

                public void setGoodsAmountRmb(String goodsAmountRmb) {
                    this.goodsAmountRmb = goodsAmountRmb;
                }

                public String getImageUrl() {
                    return imageUrl == null ? "" : imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getReturnRatio() {
                    return returnRatio == null ? "" : returnRatio;
                }

                public void setReturnRatio(String returnRatio) {
                    this.returnRatio = returnRatio;
                }

                public String getGoodsReturnRatio() {
                    return goodsReturnRatio == null ? "" : goodsReturnRatio;
                }

                public void setGoodsReturnRatio(String goodsReturnRatio) {
                    this.goodsReturnRatio = goodsReturnRatio;
                }

                public String getGoodsCustomNumber() {
                    return goodsCustomNumber == null ? "" : goodsCustomNumber;
                }

                public void setGoodsCustomNumber(String goodsCustomNumber) {
                    this.goodsCustomNumber = goodsCustomNumber;
                }

                /**
                 * A missing value reads as "", which callers see as a plain empty string rather
                 * than null.
                 */
                public String getPreSaleType() {
                    return preSaleType == null ? "" : preSaleType;
                }

                public void setPreSaleType(String preSaleType) {
                    this.preSaleType = preSaleType;
                }
            }
        }
    }
}
