/*
 * Holds the user profile response, whose data object carries account, identity, points and
 * third-party login fields. RegisterActivity reads newUserFlag from it and hands the whole bean to
 * UserInfoUtils.saveData. getData lazily creates an empty DataDTO when data is null and stores it,
 * so repeated calls return the same instance and never null.
 */
package com.app.nightmall.module.login.bean;

public class UserInfoBean {

    public DataDTO data;

    public DataDTO getData() {
        if (null == data) {
            data = new DataDTO();
        }
        return data;
    }

    /**
     * String getters map null to ""; Object getters replace null with a new plain Object kept in
     * the field; long getters return the primitive, which is 0 when never set. Fields without a
     * getter are read directly.
     */
    public static class DataDTO {

        public String id;
        /**
         * Kept as a string here, not a boolean as in WxBean; RegisterActivity compares it with the
         * text "true".
         */
        public String newUserFlag;
        /**
         * now, endTime and birthday are primitive longs, so a value never set reads as 0 rather
         * than null.
         */
        public long now;
        public String customerId;
        public String myInvitationCode;
        public int sendDown;
        public int sendUp;
        public int paidPoint;
        public String password;
        public String nickname;
        public String memberType;
        public String point;
        public String status;
        public String registerDate;
        public String avator;
        public String idType;
        public String idNo;
        public String mobile;
        public String realName;
        public long endTime;
        public String sex;
        /**
         * Declared as Object, so these fields hold whatever untyped value they are given; only
         * wechat, lockTime and lockReason have getters.
         */
        public Object wechat;
        public String openId;
        public String appOpenid;
        public String unionId;

        public Object contributePoint;
        public int pointMoney;
        public int subCollectNumber;
        public String subCount;
        public Object subOrderNumber;
        public Object subInviteNumber;
        public long birthday;
        public Object lockTime;
        public Object lockReason;
        public String qqOpenid;
        public Object supMemberId;
        public Object miniOpenid;

        public String getNewUserFlag() {
            return newUserFlag == null ? "" : newUserFlag;
        }

        public long getNow() {
            return now;
        }

        public String getQqOpenid() {
            return qqOpenid == null ? "" : qqOpenid;
        }

        public String getCustomerId() {
            return customerId == null ? "" : customerId;
        }

        public String getMyInvitationCode() {
            return myInvitationCode == null ? "" : myInvitationCode;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getOpenId() {
            return openId == null ? "" : openId;
        }

        public String getAppOpenid() {
            return appOpenid == null ? "" : appOpenid;
        }

        public String getUnionId() {
            return unionId == null ? "" : unionId;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        /**
         * Replaces null with a new Object and keeps it, so later calls return that same
         * placeholder, never null.
         */
        public Object getWechat() {
            if (null == wechat) {
                wechat = new Object();
            }
            return wechat;
        }

        public String getPassword() {
            return password == null ? "" : password;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getMemberType() {
            return memberType == null ? "" : memberType;
        }

        public String getPoint() {
            return point == null ? "" : point;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getRegisterDate() {
            return registerDate == null ? "" : registerDate;
        }

        public long getBirthday() {
            return birthday;
        }

        public String getAvator() {
            return avator == null ? "" : avator;
        }

        public String getIdType() {
            return idType == null ? "" : idType;
        }

        public String getIdNo() {
            return idNo == null ? "" : idNo;
        }

        public String getRealName() {
            return realName == null ? "" : realName;
        }

        public Object getLockTime() {
            if (null == lockTime) {
                lockTime = new Object();
            }
            return lockTime;
        }

        public Object getLockReason() {
            if (null == lockReason) {
                lockReason = new Object();
            }
            return lockReason;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
