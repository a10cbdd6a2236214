/*
 * Holds an order-detail response mapped from JSON through Gson field names and the @SerializedName
 * annotation. It has a top-level code/message/data wrapper and a DataDTO with the order, its info
 * record, address, goods lines and refund records, each in its own nested DTO. Callers reach
 * nested parts through getters that never return null for objects, lists or strings. Missing
 * strings become "", and missing lists become a new empty ArrayList that is not stored. A missing
 * DataDTO, OrderInfoDTO or AddressDTO is created on first call and kept. Numeric fields have no
 * fallback and hold 0 until assigned; no call order is needed beyond setters replacing what a lazy
 * getter created.
 */
package com.app.nightmall.module.order.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response wrapper with a numeric code, a message and the order payload; getData and
 * setData read and write only the data field, and dataX has no accessor in this class.
 */
public class OrderDetailBean {

    public int code;
    public DataDTO data;

    @SerializedName("data")
    public DataDTO dataX;
    public String message;

    /**
     * Creates and stores an empty DataDTO when data is null. On a response with no payload the
     * first call returns an object whose string getters all give "" and whose list getters give
     * empty lists, and every later call returns that same instance.
     */
    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    /**
     * Accepts null; the next getData call then stores and returns a fresh empty DataDTO in its
     * place.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Order payload. Its getters supply defaults rather than null, but the public fields can still
     * be read directly and may be null there, so code relying on the defaults has to go through
     * the getters.
     */
    public static class DataDTO {

        public String orderId;
        public OrderInfoDTO orderInfo;
        public String status;
        public String platformOrderId;
        public String orderRefundType;
        public String userPointFlag;
        public String allUserPointFlag;
        /**
         * now, confirmTimeDown and createTime are primitives, so a value never assigned reads as 0
         * rather than null, and 0 cannot be told apart from a real zero.
         */
        public long now;
        public int confirmTimeDown;
        public String usePoints;
        public String deductMoney;
        public long createTime;
        public String payType;
        /**
         * Typed goods lines for the order, kept apart from the plain-string orderGoodsList in
         * OrderInfoDTO.
         */
        public List<GoodsListDTO> goodsList;
        public List<RefundOrderInfoDTOListDTO> refundOrderInfoDTOList;

        public int getConfirmTimeDown() {
            return confirmTimeDown;
        }

        public long getNow() {
            return now;
        }

        /**
         * Returns a new empty ArrayList when the field is null without storing it, so items added
         * to that returned list are lost. No setter exists for this list; to attach refunds,
         * assign the field directly.
         */
        public List<RefundOrderInfoDTOListDTO> getRefundOrderInfoDTOList() {
            return refundOrderInfoDTOList == null ? new ArrayList<>() : refundOrderInfoDTOList;
        }

        public String getOrderId() {
            // TextUtils.isEmpty is true for both null and "", so the result is never null. A blank
            // value such as " " is returned unchanged because its length is not zero.
            return TextUtils.isEmpty(orderId) ? "" : orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Lazily creates and keeps an empty OrderInfoDTO, so changes made through the returned
         * object stay on this DataDTO and show up on the next call.
         */
        public OrderInfoDTO getOrderInfo() {
            if (orderInfo == null)
                orderInfo = new OrderInfoDTO();
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoDTO orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Unlike getOrderInfo, the empty fallback list is not stored. After setGoodsList(null),
         * each call returns a different empty list, and adding to one has no effect on the next.
         */
        public List<GoodsListDTO> getGoodsList() {
            return goodsList == null ? new ArrayList<>() : goodsList;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show up through
         * getGoodsList.
         */
        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        public String getOrderRefundType() {
            return TextUtils.isEmpty(orderRefundType) ? "" : orderRefundType;
        }

        public void setOrderRefundType(String orderRefundType) {
            this.orderRefundType = orderRefundType;
        }

        /**
         * Declared among the methods; Gson binds it by name, so its position in the class makes no
         * difference.
         */
        public AddressDTO address;

        /**
         * Same lazy rule as getOrderInfo: the first call on a null address stores an empty
         * AddressDTO whose string getters all return "".
         */
        public AddressDTO getAddress() {
            if (address == null) {
                address = new AddressDTO();
            }
            return address;
        }

        public void setAddress(AddressDTO address) {
            this.address = address;
        }

        /**
         * Flags are kept as strings; when absent the getter returns "", so a comparison against
         * any non-empty flag value gives false.
         */
        public String getUserPointFlag() {
            return TextUtils.isEmpty(userPointFlag) ? "" : userPointFlag;
        }

        public void setUserPointFlag(String userPointFlag) {
            this.userPointFlag = userPointFlag;
        }

        public String getAllUserPointFlag() {
            return TextUtils.isEmpty(allUserPointFlag) ? "" : allUserPointFlag;
        }

        public void setAllUserPointFlag(String allUserPointFlag) {
            this.allUserPointFlag = allUserPointFlag;
        }

        /**
         * Point and money values arrive as strings and come back as "" when absent.
         * Integer.parseInt or Double.parseDouble on "" throws NumberFormatException, so the empty
         * case has to be checked before parsing.
         */
        public String getUsePoints() {
            return TextUtils.isEmpty(usePoints) ? "" : usePoints;
        }

        public void setUsePoints(String usePoints) {
            this.usePoints = usePoints;
        }

        public String getDeductMoney() {
            return TextUtils.isEmpty(deductMoney) ? "" : deductMoney;
        }

        public void setDeductMoney(String deductMoney) {
            this.deductMoney = deductMoney;
        }


        /**
         * Status is kept as a raw string; no mapping to named states happens here.
         */
        public String getStatus() {
            return TextUtils.isEmpty(status) ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPlatformOrderId() {
            return TextUtils.isEmpty(platformOrderId) ? "" : platformOrderId;
        }

        public void setPlatformOrderId(String platformOrderId) {
            this.platformOrderId = platformOrderId;
        }

        /**
         * Returns the primitive as stored, 0 when never assigned; there is no empty-string
         * handling because the field is a long.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * DataDTO and OrderInfoDTO each carry their own payType and are read independently;
         * neither getter falls back to the other.
         */
        public String getPayType() {
            return TextUtils.isEmpty(payType) ? "" : payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        /**
         * Core order record. Most values, including amounts, prices, rates and points, are
         * strings, so each getter only turns null or empty into "" and does no parsing. sendTime,
         * payTime and createTime are longs that default to 0.
         */
        public static class OrderInfoDTO {

            public String id;
            public String memberId;
            public String orderCode;
            public String mobile;
            public String orderState;
            public String orderAmount;
            public String orderAmountRmb;
            public String priceJpy;
            public String priceRmb;
            public String rate;
            public String paidMoney;
            public String orderAmountJpy;
            public String shouldPayAmountJpy;
            public String shouldPayAmountRmb;
            public String paidJpy;
            public String paidRmb;
            public String pointDeductJpy;
            public String paidPoint;
            public String getPoint;
            public String pointMoney;
            public String payType;
            public long sendTime;
            /**
             * orderGoodsList, orderPaymentFlowList and orderAddress are held as plain strings;
             * nothing in this class parses them into GoodsListDTO or AddressDTO objects.
             */
            public String orderGoodsList;
            public String orderPaymentFlowList;
            public String orderAddress;
            public long createTime;
            public String expressCode;
            public String contactMobile;
            /**
             * Kept as a string, unlike sendTime and payTime, which are longs; its getter returns
             * "" rather than 0 when absent.
             */
            public String confirmReceivedTime;

            public String getId() {
                return TextUtils.isEmpty(id) ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return TextUtils.isEmpty(memberId) ? "" : memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getOrderCode() {
                return TextUtils.isEmpty(orderCode) ? "" : orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getMobile() {
                return TextUtils.isEmpty(mobile) ? "" : mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOrderState() {
                return TextUtils.isEmpty(orderState) ? "" : orderState;
            }

            public void setOrderState(String orderState) {
                this.orderState = orderState;
            }

            public String getOrderAmount() {
                return TextUtils.isEmpty(orderAmount) ? "" : orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getOrderAmountRmb() {
                return TextUtils.isEmpty(orderAmountRmb) ? "" : orderAmountRmb;
            }

            public void setOrderAmountRmb(String orderAmountRmb) {
                this.orderAmountRmb = orderAmountRmb;
            }

            public String getPriceJpy() {
                return TextUtils.isEmpty(priceJpy) ? "" : priceJpy;
            }

            public void setPriceJpy(String priceJpy) {
                this.priceJpy = priceJpy;
            }

            public String getPriceRmb() {
                return TextUtils.isEmpty(priceRmb) ? "" : priceRmb;
            }

            public void setPriceRmb(String priceRmb) {
                this.priceRmb = priceRmb;
            }

            public String getRate() {
                return TextUtils.isEmpty(rate) ? "" : rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getPaidMoney() {
                return TextUtils.isEmpty(paidMoney) ? "" : paidMoney;
            }

            public void setPaidMoney(String paidMoney) {
                this.paidMoney = paidMoney;
            }

            public String getOrderAmountJpy() {
                return TextUtils.isEmpty(orderAmountJpy) ? "" : orderAmountJpy;
            }

            public void setOrderAmountJpy(String orderAmountJpy) {
                this.orderAmountJpy = orderAmountJpy;
            }

            public String getShouldPayAmountJpy() {
                return TextUtils.isEmpty(shouldPayAmountJpy) ? "" : shouldPayAmountJpy;
            }

            public void setShouldPayAmountJpy(String shouldPayAmountJpy) {
                this.shouldPayAmountJpy = shouldPayAmountJpy;
            }

            public String getShouldPayAmountRmb() {
                return TextUtils.isEmpty(shouldPayAmountRmb) ? "" : shouldPayAmountRmb;
            }

            public void setShouldPayAmountRmb(String shouldPayAmountRmb) {
                this.shouldPayAmountRmb = shouldPayAmountRmb;
            }

            public String getPaidJpy() {
                return TextUtils.isEmpty(paidJpy) ? "" : paidJpy;
            }

            public void setPaidJpy(String paidJpy) {
                this.paidJpy = paidJpy;
            }

            public String getPaidRmb() {
                return TextUtils.isEmpty(paidRmb) ? "" : paidRmb;
            }

            public void setPaidRmb(String paidRmb) {
                this.paidRmb = paidRmb;
            }

            public String getPointDeductJpy() {
                return TextUtils.isEmpty(pointDeductJpy) ? "" : pointDeductJpy;
            }

            public void setPointDeductJpy(String pointDeductJpy) {
                this.pointDeductJpy = pointDeductJpy;
            }

            public String getPaidPoint() {
                return TextUtils.isEmpty(paidPoint) ? "" : paidPoint;
            }

            public void setPaidPoint(String paidPoint) {
                this.paidPoint = paidPoint;
            }

            public String getGetPoint() {
                return TextUtils.isEmpty(getPoint) ? "" : getPoint;
            }

            public void setGetPoint(String getPoint) {
                this.getPoint = getPoint;
            }

            public String getPointMoney() {
                return TextUtils.isEmpty(pointMoney) ? "" : pointMoney;
            }

            public void setPointMoney(String pointMoney) {
                this.pointMoney = pointMoney;
            }

            public String getPayType() {
                return TextUtils.isEmpty(payType) ? "" : payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getExpressCode() {
                return TextUtils.isEmpty(expressCode) ? "" : expressCode;
            }

            public void setExpressCode(String expressCode) {
                this.expressCode = expressCode;
            }

            /**
             * Reads payTime, which is declared further down; field order in a Java class does not
             * affect access from methods.
             */
            public long getPayTime() {
                return payTime;
            }

            public long getSendTime() {
                return sendTime;
            }

            /**
             * payTime has a getter but no setter, so apart from Gson it can only be changed by
             * assigning the public field.
             */
            public long payTime;

            public String getConfirmReceivedTime() {
                return TextUtils.isEmpty(confirmReceivedTime) ? "" : confirmReceivedTime;
            }

            public void setConfirmReceivedTime(String confirmReceivedTime) {
                this.confirmReceivedTime = confirmReceivedTime;
            }

            /**
             * Returns the raw string as received, or "" when null or empty; the caller does any
             * further parsing.
             */
            public String getOrderGoodsList() {
                return TextUtils.isEmpty(orderGoodsList) ? "" : orderGoodsList;
            }

            public void setOrderGoodsList(String orderGoodsList) {
                this.orderGoodsList = orderGoodsList;
            }

            public String getOrderPaymentFlowList() {
                return TextUtils.isEmpty(orderPaymentFlowList) ? "" : orderPaymentFlowList;
            }

            public void setOrderPaymentFlowList(String orderPaymentFlowList) {
                this.orderPaymentFlowList = orderPaymentFlowList;
            }

            public String getOrderAddress() {
                return TextUtils.isEmpty(orderAddress) ? "" : orderAddress;
            }

            public void setOrderAddress(String orderAddress) {
                this.orderAddress = orderAddress;
            }

            public String getContactMobile() {
                return TextUtils.isEmpty(contactMobile) ? "" : contactMobile;
            }

            public void setContactMobile(String contactMobile) {
                this.contactMobile = contactMobile;
            }

            /**
             * Independent of DataDTO.createTime; the two are bound from different JSON levels and
             * may hold different values.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Delivery address record with getters only and no setters, so its values come from Gson
         * binding or direct field assignment. Here createTime and updateTime are strings, unlike
         * the long times in OrderInfoDTO.
         */
        public static class AddressDTO {
            public String address;
            public String memberId;
            public String createUserName;
            public String provinceAreaName;
            public String cityAreaCode;
            public String updateTime;
            public String idCard;
            public String updateUserName;
            public String createUserId;
            public String memberAddressId;
            public String provinceAreaCode;
            public String name;
            public String mobile;
            public String districtAreaName;
            public String updateUserId;
            public String createTime;
            public String cityAreaName;
            public String districtAreaCode;
            public String orderInfoId;
            public String id;

            /**
             * Each getter in this class follows one rule: null or "" becomes "", and any other
             * value, blank or not, is returned as it is.
             */
            public String getId() {
                return TextUtils.isEmpty(id) ? "" : id;
            }

            public String getOrderInfoId() {
                return TextUtils.isEmpty(orderInfoId) ? "" : orderInfoId;
            }

            public String getMemberId() {
                return TextUtils.isEmpty(memberId) ? "" : memberId;
            }

            public String getName() {
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public String getMobile() {
                return TextUtils.isEmpty(mobile) ? "" : mobile;
            }

            public String getIdCard() {
                return TextUtils.isEmpty(idCard) ? "" : idCard;
            }

            public String getProvinceAreaCode() {
                return TextUtils.isEmpty(provinceAreaCode) ? "" : provinceAreaCode;
            }

            public String getProvinceAreaName() {
                return TextUtils.isEmpty(provinceAreaName) ? "" : provinceAreaName;
            }

            public String getCityAreaCode() {
                return TextUtils.isEmpty(cityAreaCode) ? "" : cityAreaCode;
            }

            public String getCityAreaName() {
                return TextUtils.isEmpty(cityAreaName) ? "" : cityAreaName;
            }

            public String getDistrictAreaCode() {
                return TextUtils.isEmpty(districtAreaCode) ? "" : districtAreaCode;
            }

            public String getDistrictAreaName() {
                return TextUtils.isEmpty(districtAreaName) ? "" : districtAreaName;
            }

            /**
             * Returns the address text as a string, which differs from DataDTO.getAddress
             * returning the whole AddressDTO.
             */
            public String getAddress() {
                return TextUtils.isEmpty(address) ? "" : address;
            }

            /**
             * The creation time comes back as the raw string, or "" when missing; no date parsing
             * is done.
             */
            public String getCreateTime() {
                return TextUtils.isEmpty(createTime) ? "" : createTime;
            }

            public String getCreateUserId() {
                return TextUtils.isEmpty(createUserId) ? "" : createUserId;
            }

            public String getCreateUserName() {
                return TextUtils.isEmpty(createUserName) ? "" : createUserName;
            }

            public String getUpdateTime() {
                return TextUtils.isEmpty(updateTime) ? "" : updateTime;
            }

            public String getUpdateUserId() {
                return TextUtils.isEmpty(updateUserId) ? "" : updateUserId;
            }

            public String getUpdateUserName() {
                return TextUtils.isEmpty(updateUserName) ? "" : updateUserName;
            }

            public String getMemberAddressId() {
                return TextUtils.isEmpty(memberAddressId) ? "" : memberAddressId;
            }
        }

        /**
         * One goods line of the order. Counts, prices, amounts and ratios are all strings, and
         * every getter maps null or "" to "" without parsing.
         */
        public static class GoodsListDTO {

            public String id;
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
            /**
             * Both refundableGoodsCount and goodsCount are strings, so comparing them as numbers
             * needs parsing and an empty-string check first.
             */
            public String refundableGoodsCount;
            public String goodsAmount;
            public String goodsAmountJpy;
            public String goodsAmountRmb;
            public String returnRatio;
            public String memberId;
            public String goodsState;
            public String imageUrl;
            public String goodsCount;
            public String updateTime;
            public String goodsCustomNumber;
            /**
             * Held as a string; no refund objects are built from it here.
             */
            public String refundOrderInfoRepository;
            public String evaluate;
            public String preSaleType;
            public String createTime;
            public String createUserId;
            public String createUserName;
            public String updateUserId;
            public String updateUserName;
            public String oldOrderGoodsId;
            //规格
            public String goodsSpecJson;
            //退货率
            public String goodsReturnRatio;


            /**
             * Like the other getters here, returns "" for null or empty so text views can be
             * filled without a null check.
             */
            public String getEvaluate() {
                return TextUtils.isEmpty(evaluate) ? "" : evaluate;
            }

            public String getRefundOrderInfoRepository() {
                return TextUtils.isEmpty(refundOrderInfoRepository) ? "" : refundOrderInfoRepository;
            }

            public String getId() {
                return TextUtils.isEmpty(id) ? "" : id;
            }

            public String getOldOrderGoodsId() {
                return TextUtils.isEmpty(oldOrderGoodsId) ? "" : oldOrderGoodsId;
            }

            public String getMemberId() {
                return TextUtils.isEmpty(memberId) ? "" : memberId;
            }

            public String getOrderInfoId() {
                return TextUtils.isEmpty(orderInfoId) ? "" : orderInfoId;
            }

            public String getGoodsId() {
                return TextUtils.isEmpty(goodsId) ? "" : goodsId;
            }

            public String getGoodsSpecId() {
                return TextUtils.isEmpty(goodsSpecId) ? "" : goodsSpecId;
            }

            public String getOrderCode() {
                return TextUtils.isEmpty(orderCode) ? "" : orderCode;
            }

            public String getGoodsName() {
                return TextUtils.isEmpty(goodsName) ? "" : goodsName;
            }

            public String getGoodsSpec() {
                return TextUtils.isEmpty(goodsSpec) ? "" : goodsSpec;
            }

            /**
             * Returns the spec JSON text exactly as stored, or "" when absent. A JSON parser
             * handed the result must cope with the empty string, which is not valid JSON.
             */
            public String getGoodsSpecJson() {
                return TextUtils.isEmpty(goodsSpecJson) ? "" : goodsSpecJson;
            }

            public String getCostPriceJpy() {
                return TextUtils.isEmpty(costPriceJpy) ? "" : costPriceJpy;
            }

            public String getPriceJpy() {
                return TextUtils.isEmpty(priceJpy) ? "" : priceJpy;
            }

            public String getPriceRmb() {
                return TextUtils.isEmpty(priceRmb) ? "" : priceRmb;
            }

            public String getRate() {
                return TextUtils.isEmpty(rate) ? "" : rate;
            }

            /**
             * The count is a string. For example, when goodsCount is null this returns "", and
             * Integer.parseInt("") would throw, so callers test for "" before parsing.
             */
            public String getGoodsCount() {
                return TextUtils.isEmpty(goodsCount) ? "" : goodsCount;
            }

            /**
             * Same string fallback as getGoodsCount; a missing refundable count reads as "", not
             * "0".
             */
            public String getRefundableGoodsCount() {
                return TextUtils.isEmpty(refundableGoodsCount) ? "" : refundableGoodsCount;
            }

            public String getGoodsAmount() {
                return TextUtils.isEmpty(goodsAmount) ? "" : goodsAmount;
            }

            public String getGoodsAmountJpy() {
                return TextUtils.isEmpty(goodsAmountJpy) ? "" : goodsAmountJpy;
            }

            public String getGoodsAmountRmb() {
                return TextUtils.isEmpty(goodsAmountRmb) ? "" : goodsAmountRmb;
            }

            public String getImageUrl() {
                return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
            }

            public String getGoodsState() {
                return TextUtils.isEmpty(goodsState) ? "" : goodsState;
            }


            /**
             * returnRatio and goodsReturnRatio are separate fields with separate getters, and
             * neither falls back to the other when empty.
             */
            public String getReturnRatio() {
                return TextUtils.isEmpty(returnRatio) ? "" : returnRatio;
            }

            public String getGoodsReturnRatio() {
                return TextUtils.isEmpty(goodsReturnRatio) ? "" : goodsReturnRatio;
            }

            public String getCreateTime() {
                return TextUtils.isEmpty(createTime) ? "" : createTime;
            }

            public String getCreateUserId() {
                return TextUtils.isEmpty(createUserId) ? "" : createUserId;
            }

            public String getCreateUserName() {
                return TextUtils.isEmpty(createUserName) ? "" : createUserName;
            }

            public String getUpdateTime() {
                return TextUtils.isEmpty(updateTime) ? "" : updateTime;
            }

            public String getUpdateUserId() {
                return TextUtils.isEmpty(updateUserId) ? "" : updateUserId;
            }

            public String getUpdateUserName() {
                return TextUtils.isEmpty(updateUserName) ? "" : updateUserName;
            }

            public String getGoodsCustomNumber() {
                return TextUtils.isEmpty(goodsCustomNumber) ? "" : goodsCustomNumber;
            }

            /**
             * Returns the pre-sale type string as received, or "" when absent; no mapping to named
             * types is done here.
             */
            public String getPreSaleType() {
                return TextUtils.isEmpty(preSaleType) ? "" : preSaleType;
            }
        }

        /**
         * One refund record. It mixes types: refundAmountRmb is a double, the JPY amount, points
         * and taxes are ints, and several fields are typed Object. For those, Gson builds whatever
         * matches the JSON value, such as a String, a Double or a map.
         */
        public static class RefundOrderInfoDTOListDTO {

            public String id;
            public String memberId;
            public String mobile;
            public String orderInfoId;
            public String orderCode;
            public String orderState;
            public double refundAmountRmb;
            /**
             * A fractional or out-of-range JSON number for an int field makes Gson fail the whole
             * parse rather than round it.
             */
            public int refundAmountJpy;
            public int refundPoint;
            public int refundJpyTax;
            public Object refundRmbTax;
            public int refundPointTax;
            public String refundType;
            public String refundCode;
            public String refundExplain;
            public long createTime;
            /**
             * payType is an int here but a String in DataDTO and OrderInfoDTO, so values from the
             * two cannot be compared directly.
             */
            public int payType;
            public String refundReasonType;
            public String refundPricePointType;
            public String createUserId;
            public String createUserName;
            public long updateTime;
            public String updateUserId;
            public String updateUserName;
            public Object refundReviewContent;
            public Object returnGoodsReviewContent;
            public Object getGoodsReviewContent;
            public Object returnState;
            public Object rate;
        /**
         * Goods lines covered by this refund; read through getRefundOrderGoodsDTOList to avoid
         * null.
         */
        public List<RefundOrderGoodsDTOListDTO> refundOrderGoodsDTOList;

            /**
             * Returns "" for a null or empty refund type, so a comparison with any non-empty type
             * string is false.
             */
            public String getRefundType() {
                return TextUtils.isEmpty(refundType) ? "" : refundType;
            }

            /**
             * Stores the value as given, null included; the getter still returns "" afterwards for
             * null.
             */
            public void setRefundType(String refundType) {
                this.refundType = refundType;
            }

            /**
             * Returns an unstored empty ArrayList when the field is null, so additions to the
             * result are not kept on this record.
             */
            public List<RefundOrderGoodsDTOListDTO> getRefundOrderGoodsDTOList() {
                return refundOrderGoodsDTOList == null ? new ArrayList<>() : refundOrderGoodsDTOList;
            }

            /**
             * The record id as a string, "" when absent; the many fields without getters must be
             * read directly and may be null or 0.
             */
            public String getId() {
                return TextUtils.isEmpty(id) ? "" : id;
            }


            /**
             * One goods line inside a refund, carrying a subset of GoodsListDTO's fields. Its
             * getters apply the same null-to-"" rule, and it has no setters.
             */
            public static class RefundOrderGoodsDTOListDTO {
                //退货率
                public String goodsReturnRatio;
                /**
                 * Identifiers and amounts are strings, matching GoodsListDTO, so values can be
                 * compared as text without conversion.
                 */
                public String id;
                public String memberId;
                public String orderInfoId;
                public String orderCode;
                public String goodsId;
                public String goodsName;
                public String goodsSpecId;
                public String goodsSpec;
                public String costPriceJpy;
                public String priceJpy;
                public String priceRmb;
                public String rate;
                public String goodsCount;
                public String goodsAmount;
                public String goodsState;
                public String imageUrl;
                /**
                 * Kept alongside goodsReturnRatio above; the two are filled independently and may
                 * differ.
                 */
                public String returnRatio;

                public String getId() {
                    return TextUtils.isEmpty(id) ? "" : id;
                }

                public String getMemberId() {
                    return TextUtils.isEmpty(memberId) ? "" : memberId;
                }

                public String getOrderInfoId() {
                    return TextUtils.isEmpty(orderInfoId) ? "" : orderInfoId;
                }

                public String getGoodsId() {
                    return TextUtils.isEmpty(goodsId) ? "" : goodsId;
                }

                public String getOrderCode() {
                    return TextUtils.isEmpty(orderCode) ? "" : orderCode;
                }

                public String getGoodsName() {
                    return TextUtils.isEmpty(goodsName) ? "" : goodsName;
                }

                public String getGoodsSpecId() {
                    return TextUtils.isEmpty(goodsSpecId) ? "" : goodsSpecId;
                }

                public String getGoodsSpec() {
                    return TextUtils.isEmpty(goodsSpec) ? "" : goodsSpec;
                }

                public String getCostPriceJpy() {
                    return TextUtils.isEmpty(costPriceJpy) ? "" : costPriceJpy;
                }

                public String getPriceJpy() {
                    return TextUtils.isEmpty(priceJpy) ? "" : priceJpy;
                }

                public String getPriceRmb() {
                    return TextUtils.isEmpty(priceRmb) ? "" : priceRmb;
                }

                public String getRate() {
                    return TextUtils.isEmpty(rate) ? "" : rate;
                }

                public String getGoodsCount() {
                    return TextUtils.isEmpty(goodsCount) ? "" : goodsCount;
                }

                public String getGoodsAmount() {
                    return TextUtils.isEmpty(goodsAmount) ? "" : goodsAmount;
                }

                public String getGoodsState() {
                    return TextUtils.isEmpty(goodsState) ? "" : goodsState;
                }

                public String getImageUrl() {
                    return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
                }

                /**
                 * Returns returnRatio, or "" when it is null or empty; it never substitutes
                 * goodsReturnRatio.
                 */
                public String getReturnRatio() {
                    return TextUtils.isEmpty(returnRatio) ? "" : returnRatio;
                }

                /**
                 * Returns goodsReturnRatio, or "" when it is null or empty; any parsing to a
                 * number is left to the caller, which must handle "".
                 */
                public String getGoodsReturnRatio() {
                    return TextUtils.isEmpty(goodsReturnRatio) ? "" : goodsReturnRatio;
                }
            }
        }
    }
}
