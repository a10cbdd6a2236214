/*
 * Response holder carrying a token and a mobile number; getData creates and keeps an empty DataDTO
 * when none is set, and its getters turn null into "".
 */
package com.app.nightmall.module.login.bean;

public class QQBean {

    public DataDTO data;

    public DataDTO getData() {
        if (null == data) {
            data = new DataDTO();
        }
        return data;
    }

    public static class DataDTO {

        public String mobile;
        public String token;

        public String getToken() {
            return token == null ? "" : token;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }
    }
}
