/*
 * Pairs a code with a description for one option, with getters that return an empty string in
 * place of null and setters that store values as given.
 */
package com.app.nightmall.module.order.bean;

public class PopOpinonBean {

    String code;
    String desc;

    public PopOpinonBean(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
