/*
 * Holds a list of identity entries, each with a real name, id card number and default flag.
 * getData returns a fresh empty list when none is set, and every entry getter maps null to "".
 * There are no setters, so values come in through the public fields.
 */
package com.app.nightmall.module.mine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份列表
 */
public class IdentityBean {

    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {
        /**
         * id : string
         * memberId : string
         * realName : string
         * idCard : string
         * defaultFlag : 0
         */

        public String id;
        public String memberId;
        public String realName;
        public String idCard;
        /**
         * Text, though the sample shows 0; compare it as a string.
         */
        public String defaultFlag;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getMemberId() {
            return memberId == null ? "" : memberId;
        }

        public String getRealName() {
            return realName == null ? "" : realName;
        }

        public String getIdCard() {
            return idCard == null ? "" : idCard;
        }

        public String getDefaultFlag() {
            return defaultFlag == null ? "" : defaultFlag;
        }
    }
}
