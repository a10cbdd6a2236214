/*
 * Holds the data string of the ali sign response; getData turns null into empty.
 */
package com.app.nightmall.module.payment.bean;

public class PayAliBean {

    public String data;

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
