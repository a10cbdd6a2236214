/*
 * Holds a wallet balance and its list of detail records. getData lazily creates and stores the
 * wallet object, while getDetail returns an unstored empty list when detail is null. Almost every
 * value, including amounts and points, is kept as text and read through getters that turn null
 * into "". A caller converting these to numbers must handle the empty string. createTime is the
 * one long field and reads 0 when unset.
 */
package com.app.nightmall.module.mine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */
public class WalletBean {

    public DataDTO data;

    /**
     * Stores the new DataDTO it creates, so after the first call data is non-null unless
     * reassigned; reading the balance from that new object gives "".
     */
    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    public static class DataDTO {
        /**
         * balance : string
         * detail : [{"id":"string","orderCode":"string","subMemberId":"string","subMemberMobile":"string","subOrderId":"string","subOrderAmount":0,"memo":"string","pointType":"string","point":0,"createUserId":"string","createUserName":"string","updateTime":"string","updateUserId":"string","updateUserName":"string","orderPaidRmb":0,"orderId":"string","orderAmount":0}]
         */

        public String balance;
        /**
         * May be null, which getDetail hides without assigning a list.
         */
        public List<DetailDTO> detail;

        /**
         * Returns the text as held. For example, Double.parseDouble(getBalance()) throws
         * NumberFormatException when balance was never set, because the getter yields "".
         */
        public String getBalance() {
            return balance == null ? "" : balance;
        }

        /**
         * While detail is null, each call returns a new empty list, so items added to it are not
         * kept.
         */
        public List<DetailDTO> getDetail() {
            return detail == null ? new ArrayList<>() : detail;
        }

        /**
         * One detail record. Its sample lists subOrderAmount, point, orderPaidRmb and orderAmount
         * as numbers, but the fields are Strings.
         */
        public static class DetailDTO {
            /**
             * id : string
             * orderCode : string
             * subMemberId : string
             * subMemberMobile : string
             * subOrderId : string
             * subOrderAmount : 0
             * memo : string
             * pointType : string
             * point : 0
             * createUserId : string
             * createUserName : string
             * updateTime : string
             * updateUserId : string
             * updateUserName : string
             * orderPaidRmb : 0
             * orderId : string
             * orderAmount : 0
             */
            public String id;
            public String orderCode;
            public String subMemberId;
            public String subMemberMobile;
            public String subOrderId;
            public String subOrderAmount;
            public String memo;
            public String pointType;
            public String point;
            public String createUserId;
            /**
             * Primitive long, so an absent value stays 0 and has no "" fallback; unlike
             * updateTime, it is a number rather than text.
             */
            public long createTime;
            public String createUserName;
            public String updateTime;
            public String updateUserId;
            public String updateUserName;
            public String orderPaidRmb;
            public String orderId;
            public String orderAmount;
            public String nickname;
            public String mobile;
            public String avator;
            public String memberId;
            public String showPoint;

            public String getShowPoint() {
                return showPoint == null ? "" : showPoint;
            }

            public String getId() {
                return id == null ? "" : id;
            }

            public String getMobile() {
                return mobile == null ? "" : mobile;
            }

            public String getMemberId() {
                return memberId == null ? "" : memberId;
            }

            public String getPointType() {
                return pointType == null ? "" : pointType;
            }

            public String getPoint() {
                return point == null ? "" : point;
            }

            public String getMemo() {
                return memo == null ? "" : memo;
            }

            public String getOrderId() {
                return orderId == null ? "" : orderId;
            }

            public String getOrderAmount() {
                return orderAmount == null ? "" : orderAmount;
            }

            public String getOrderPaidRmb() {
                return orderPaidRmb == null ? "" : orderPaidRmb;
            }

            /**
             * Returns the stored long as is; 0 is both the default and a possible real value, so
             * the two cannot be told apart here.
             */
            public long getCreateTime() {
                return createTime;
            }

            public String getAvator() {
                return avator == null ? "" : avator;
            }

            public String getNickname() {
                return nickname == null ? "" : nickname;
            }

            public String getOrderCode() {
                return orderCode == null ? "" : orderCode;
            }

            public String getSubMemberId() {
                return subMemberId == null ? "" : subMemberId;
            }

            public String getSubMemberMobile() {
                return subMemberMobile == null ? "" : subMemberMobile;
            }

            public String getSubOrderId() {
                return subOrderId == null ? "" : subOrderId;
            }

            public String getSubOrderAmount() {
                return subOrderAmount == null ? "" : subOrderAmount;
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
        }
    }
}
