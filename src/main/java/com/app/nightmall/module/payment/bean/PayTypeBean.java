/*
 * Holds the list of payment channels returned by the cashier request, each entry with an id, pay
 * type, icon, name and a checked flag; every getter turns null into an empty value, so callers
 * need no null checks.
 */
package com.app.nightmall.module.payment.bean;

import java.util.ArrayList;
import java.util.List;

public class PayTypeBean {

    /**
     * id : 1
     * payType : 2
     * payName : 支付宝支付
     * isChecked : false
     */

    public List<DataDTO> data;


    /**
     * A null list yields a fresh empty list that is not stored in the bean, so items added to the
     * returned list are not kept.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }


    /**
     * One channel entry; isChecked is a plain boolean that defaults to false and is never filled
     * through a null-safe getter.
     */
    public static class DataDTO {
        public String id;
        public String payType;
        public String payIcon;
        public String payName;
        public boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPayType() {
            return payType == null ? "" : payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayIcon() {
            return payIcon == null ? "" : payIcon;
        }

        public void setPayIcon(String payIcon) {
            this.payIcon = payIcon;
        }

        public String getPayName() {
            return payName == null ? "" : payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }
    }
}
