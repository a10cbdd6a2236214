/*
 * Holds a list of code and description pairs under a data field, each pair with getters that
 * return an empty string for null and setters that store values as given.
 */
package com.app.nightmall.module.order.bean;

import java.util.ArrayList;
import java.util.List;

public class RefundTypeBean {

    public List<DataDTO> data;

    /**
     * When data is null a new empty list is returned and not stored, so additions to it are
     * discarded.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {

        public String code;
        public String desc;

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
}
