/*
 * Models an order-submission response as nested holders: a top-level wrapper exposing one data
 * object, which carries the order info, the shipping address and the goods line items. The getters
 * on the wrapper and on data create a missing nested object on first access and store it, so
 * repeated calls return the same instance and changes made to it persist. String getters turn null
 * into "", which lets display code skip null checks, though an empty string still fails numeric
 * parsing. Fields stay public, so reading a field directly bypasses these guards and can return
 * null.
 */
package com.app.nightmall.module.cart.bean;

import java.util.ArrayList;
import java.util.List;

public class CommitSecOrderBean {

    /**
     * Null until something assigns it; reading through getData avoids handling that case.
     */
    public DataDTO data;

    public DataDTO getData() {
        // The new instance is stored, not just returned, so a caller that writes into getData()
        // and reads it back later sees the same object; a throwaway instance would lose those
        // writes.
        if(data == null){
            data = new DataDTO();
        }
        return data;
    }

    /**
     * Holds the order identifiers, the status flags and the nested parts. The getters create and
     * store the two nested objects on demand, but they do not store the goods list.
     */
    public static class DataDTO {

        public String orderId;
        public OrderInfoDTO orderInfo;
        /**
         * Kept as a String; its getter turns null into "", so callers cannot tell an absent value
         * from an empty one, and the same holds for every String getter here.
         */
        public String orderRefundType;
        public AddressDTO address;
        public String userPointFlag;
        public String allUserPointFlag;
        public String status;
        public String platformOrderId;
        /**
         * A primitive long, so it reads 0 when never assigned rather than null; getNow passes that
         * value through unchanged.
         */
        public long now;
        /**
         * Entries are GoodsListDTO objects, whose fields have no getters and may each be null.
         */
        public List<GoodsListDTO> goodsList;

        public List<GoodsListDTO> getGoodsList() {
            // Unlike getOrderInfo and getAddress, the empty list returned for null is not stored
            // back. Every call makes a new list, and items a caller adds to it are lost, so assign
            // goodsList directly to keep changes.
            return goodsList == null ? new ArrayList<>() : goodsList;
        }

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public OrderInfoDTO getOrderInfo() {
            // Uses the same create-and-store pattern as getData, so edits to the returned
            // OrderInfoDTO stay attached to this data object.
            if (orderInfo == null) {
                orderInfo = new OrderInfoDTO();
            }
            return orderInfo;
        }


        public String getOrderRefundType() {
            return orderRefundType == null ? "" : orderRefundType;
        }

        public AddressDTO getAddress() {
            // Created and stored on first access like getOrderInfo; a new AddressDTO answers ""
            // from every getter.
            if(address == null){
                address = new AddressDTO();
            }
            return address;
        }

        public String getUserPointFlag() {
            return userPointFlag == null ? "" : userPointFlag;
        }

        public String getAllUserPointFlag() {
            return allUserPointFlag == null ? "" : allUserPointFlag;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getPlatformOrderId() {
            return platformOrderId == null ? "" : platformOrderId;
        }

        public long getNow() {
            return now;
        }


        /**
         * A flat order record. Almost every value is held as a string, including amounts, rates,
         * times, and the fields named as lists or DTOs; createTime is the only number.
         */
        public static class OrderInfoDTO {

            public String id;
            public String memberId;
            public String orderCode;
            public String mobile;
            public String orderState;
            /**
             * Amounts are strings, so callers must parse them. The getter returns "" for a missing
             * value, and Double.parseDouble("") throws NumberFormatException, so check for empty
             * before parsing.
             */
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
            public String expressCode;
            public String payTime;
            public String sendTime;
            public String confirmReceivedTime;
            /**
             * Typed as a plain String despite its name, so it holds whatever text is assigned, not
             * a parsed list; orderPaymentFlowList and memberAddressDTO work the same way.
             */
            public String orderGoodsList;
            public String orderPaymentFlowList;
            /**
             * A long primitive that defaults to 0 when absent, whereas updateTime and the other
             * time fields are strings.
             */
            public long createTime;
            public String updateTime;
            public String updateUserId;
            public String createUserId;
            public String createUserName;
            public String updateUserName;
            public String orderAddress;
            public String contactMobile;
            public String memberAddressDTO;
            public String orderPassStatus;
            public String orderPassMessage;
            public String payPassStatus;
            public String payPassMessage;
            public String bondedSwitch;
            public String reportOrderId;
            public String wayBillNo;
            public String payPassQueryMsg;
            public String wayPassStatus;
            public String wayPassMessage;
            public String printStatus;
            public String wayBillStatus;
            public String memberType;
            public String statisticsStatus;
            public String transitLand;
            public String passLock;
            public String lockTime;

            /**
             * Returns the raw value; 0 means the field was never set, not an epoch time to format.
             */
            public long getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id == null ? "" : id;
            }

            public String getMemberId() {
                return memberId == null ? "" : memberId;
            }

            public String getOrderCode() {
                return orderCode == null ? "" : orderCode;
            }

            public String getMobile() {
                return mobile == null ? "" : mobile;
            }

            public String getOrderState() {
                return orderState == null ? "" : orderState;
            }

            public String getOrderAmount() {
                return orderAmount == null ? "" : orderAmount;
            }

            public String getOrderAmountRmb() {
                return orderAmountRmb == null ? "" : orderAmountRmb;
            }

            public String getPriceJpy() {
                return priceJpy == null ? "" : priceJpy;
            }

            public String getPriceRmb() {
                return priceRmb == null ? "" : priceRmb;
            }

            public String getRate() {
                return rate == null ? "" : rate;
            }

            public String getPaidMoney() {
                return paidMoney == null ? "" : paidMoney;
            }

            public String getOrderAmountJpy() {
                return orderAmountJpy == null ? "" : orderAmountJpy;
            }

            public String getShouldPayAmountJpy() {
                return shouldPayAmountJpy == null ? "" : shouldPayAmountJpy;
            }

            public String getShouldPayAmountRmb() {
                return shouldPayAmountRmb == null ? "" : shouldPayAmountRmb;
            }

            public String getPaidJpy() {
                return paidJpy == null ? "" : paidJpy;
            }

            public String getPaidRmb() {
                return paidRmb == null ? "" : paidRmb;
            }

            public String getPointDeductJpy() {
                return pointDeductJpy == null ? "" : pointDeductJpy;
            }

            public String getPaidPoint() {
                return paidPoint == null ? "" : paidPoint;
            }

            /**
             * The name comes from putting get in front of the field name getPoint, which doubles
             * the word.
             */
            public String getGetPoint() {
                return getPoint == null ? "" : getPoint;
            }

            public String getPointMoney() {
                return pointMoney == null ? "" : pointMoney;
            }

            public String getPayType() {
                return payType == null ? "" : payType;
            }

            public String getExpressCode() {
                return expressCode == null ? "" : expressCode;
            }

            public String getPayTime() {
                return payTime == null ? "" : payTime;
            }

            public String getSendTime() {
                return sendTime == null ? "" : sendTime;
            }

            public String getConfirmReceivedTime() {
                return confirmReceivedTime == null ? "" : confirmReceivedTime;
            }

            public String getOrderGoodsList() {
                return orderGoodsList == null ? "" : orderGoodsList;
            }

            public String getOrderPaymentFlowList() {
                return orderPaymentFlowList == null ? "" : orderPaymentFlowList;
            }

            public String getOrderAddress() {
                return orderAddress == null ? "" : orderAddress;
            }

            public String getContactMobile() {
                return contactMobile == null ? "" : contactMobile;
            }

            public String getCreateUserId() {
                return createUserId == null ? "" : createUserId;
            }

            public String getCreateUserName() {
                return createUserName == null ? "" : createUserName;
            }

            public String getUpdateTime() {
                return updateTime == null ? "" : updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId == null ? "" : updateUserId;
            }

            public String getUpdateUserName() {
                return updateUserName == null ? "" : updateUserName;
            }

            public String getMemberAddressDTO() {
                return memberAddressDTO == null ? "" : memberAddressDTO;
            }

            public String getOrderPassStatus() {
                return orderPassStatus == null ? "" : orderPassStatus;
            }

            public String getOrderPassMessage() {
                return orderPassMessage == null ? "" : orderPassMessage;
            }

            public String getPayPassStatus() {
                return payPassStatus == null ? "" : payPassStatus;
            }

            public String getPayPassMessage() {
                return payPassMessage == null ? "" : payPassMessage;
            }

            public String getBondedSwitch() {
                return bondedSwitch == null ? "" : bondedSwitch;
            }

            public String getReportOrderId() {
                return reportOrderId == null ? "" : reportOrderId;
            }

            public String getWayBillNo() {
                return wayBillNo == null ? "" : wayBillNo;
            }

            public String getPayPassQueryMsg() {
                return payPassQueryMsg == null ? "" : payPassQueryMsg;
            }

            public String getWayPassStatus() {
                return wayPassStatus == null ? "" : wayPassStatus;
            }

            public String getWayPassMessage() {
                return wayPassMessage == null ? "" : wayPassMessage;
            }

            public String getPrintStatus() {
                return printStatus == null ? "" : printStatus;
            }

            public String getWayBillStatus() {
                return wayBillStatus == null ? "" : wayBillStatus;
            }

            public String getMemberType() {
                return memberType == null ? "" : memberType;
            }

            public String getStatisticsStatus() {
                return statisticsStatus == null ? "" : statisticsStatus;
            }

            public String getTransitLand() {
                return transitLand == null ? "" : transitLand;
            }

            public String getPassLock() {
                return passLock == null ? "" : passLock;
            }

            public String getLockTime() {
                return lockTime == null ? "" : lockTime;
            }


        }

        /**
         * The shipping address attached to the order. Every getter maps null to "", so an absent
         * part such as the district shows as blank text.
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
            public String memberAddressId;

            public String getId() {
                return id == null ? "" : id;
            }

            public String getOrderInfoId() {
                return orderInfoId == null ? "" : orderInfoId;
            }

            public String getMemberId() {
                return memberId == null ? "" : memberId;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getMobile() {
                return mobile == null ? "" : mobile;
            }

            public String getIdCard() {
                return idCard == null ? "" : idCard;
            }

            public String getProvinceAreaCode() {
                return provinceAreaCode == null ? "" : provinceAreaCode;
            }

            public String getProvinceAreaName() {
                return provinceAreaName == null ? "" : provinceAreaName;
            }

            public String getCityAreaCode() {
                return cityAreaCode == null ? "" : cityAreaCode;
            }

            public String getCityAreaName() {
                return cityAreaName == null ? "" : cityAreaName;
            }

            public String getDistrictAreaCode() {
                return districtAreaCode == null ? "" : districtAreaCode;
            }

            public String getDistrictAreaName() {
                return districtAreaName == null ? "" : districtAreaName;
            }

            public String getAddress() {
                return address == null ? "" : address;
            }

            public String getMemberAddressId() {
                return memberAddressId == null ? "" : memberAddressId;
            }
        }

        /**
         * A line item with public fields only and no getters, so reads see null for any missing
         * value; counts and prices are strings the caller must parse.
         */
        public static class GoodsListDTO {

            public String id;
            public String memberId;
            public String evaluate;
            public String rate;
            public String orderInfoId;
            public String goodsId;
            public String goodsName;
            public String goodsSpec;
            public String goodsCustomNumber;
            public String imageUrl;
            public String goodsSpecId;
            public String goodsSpecJson;
            public String priceRmb;
            public String priceJpy;
            public String costPriceJpy;
            /**
             * A string count; parse it before doing arithmetic, and guard against null because no
             * getter supplies "".
             */
            public String goodsCount;
            public String orderCode;
            public String returnRatio;
            public String goodsState;
            public String refundableGoodsCount;
            public String goodsAmountJpy;
            public String goodsAmount;
            public String goodsAmountRmb;
            public String goodsReturnRatio;
            public String preSaleType;
        }
    }
}
