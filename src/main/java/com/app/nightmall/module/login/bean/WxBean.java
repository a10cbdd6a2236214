/*
 * Holds a sign-in result: mobile, openid, unionid, a token and a new-user flag. getData creates
 * and stores an empty DataDTO when data is null. setData replaces it, and a null passed there is
 * again replaced on the next getData.
 */
package com.app.nightmall.module.login.bean;

public class WxBean {
    public DataDTO data;

    public DataDTO getData() {
        if (null == data) {
            data = new DataDTO();
        }
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        public String mobile;
        /**
         * Primitive boolean, so a flag never set reads false; UserInfoBean keeps the same flag as
         * a string.
         */
        public boolean newUserFlag;
        public String openid;
        public String token;
        public String unionid;

        public String getToken() {
            return token == null ? "" : token;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public String getOpenid() {
            return openid == null ? "" : openid;
        }

        public String getUnionid() {
            return unionid == null ? "" : unionid;
        }

        public boolean isNewUserFlag() {
            return newUserFlag;
        }
    }
}
