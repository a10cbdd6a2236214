package com.app.nightmall.module.updateApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest app version the server offers. data stays null when the reply has none.
 */
public class UpDateBean {
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        public long versionCode;
        public String title;
        /**
         * What is new, one line an entry.
         */
        public List<String> desc;
        /**
         * Handed to the update dialog as its force-update type.
         */
        public int forced;

        public long getVersionCode() {
            return versionCode;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public List<String> getDesc() {
            return desc == null ? new ArrayList<>() : desc;
        }

        public int getForced() {
            return forced;
        }
    }
}
