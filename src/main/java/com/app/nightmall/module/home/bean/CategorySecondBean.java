/*
 * Parsed reply for one first-level category's children. Second-level entries are DataDTO, each
 * listing its third-level entries as GoodsCategoryDTOListDTO with a picture url. Getters return ""
 * for missing strings and a new, unstored empty list for missing lists.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Second-level categories of one first-level category, each with its third-level children.
 */
public class CategorySecondBean {
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        // A fresh empty list per call when data is missing; changes to it are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {

        public String id;
        public String name;
        /**
         * Third-level categories under this second-level one.
         */
        public List<GoodsCategoryDTOListDTO> goodsCategoryDTOList;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public List<GoodsCategoryDTOListDTO> getGoodsCategoryDTOList() {
            return goodsCategoryDTOList == null ? new ArrayList<>() : goodsCategoryDTOList;
        }

        public static class GoodsCategoryDTOListDTO {

            public String id;
            public String name;
            public String picUrl;

            public String getId() {
                return id == null ? "" : id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getPicUrl() {
                return picUrl == null ? "" : picUrl;
            }
        }
    }
}
