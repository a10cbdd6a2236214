/*
 * getData creates data when missing and getToken turns null into "", so getData().getToken() never
 * throws on a reply without data.
 */
package com.app.nightmall.module.login.bean;

/**
 * Login-by-code response; only data.token is read.
 */
public class LoginBean {
    public DataDTO data;

    public DataDTO getData() {
        if (null == data) {
            data = new DataDTO();
        }
        return data;
    }

    public static class DataDTO {

        public String token;

        public String getToken() {
            return token == null ? "" : token;
        }
    }
}
