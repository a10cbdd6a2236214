/*
 * Models the category tree as three nested levels. DataDTO is a first-level category with a
 * banner. Its list holds second-level GoodsCategoryDTOListDTO entries, and each of those lists
 * third-level ChildDTO entries with a picture. Each level's list field has the same name,
 * goodsCategoryDTOList, but a different element type. Missing strings read as "" and missing lists
 * as a new empty list that is not stored.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole category tree (levels 1 to 3), parsed with Gson. List getters never return null.
 */
public class GoodsSortBean {
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        // Each call on a missing field makes a new list, so changes to the result are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * A first-level category.
     */
    public static class DataDTO {

        public String id;
        public String name;
        public String bannerUrl;
        /**
         * Second-level children of this category.
         */
        public List<GoodsCategoryDTOListDTO> goodsCategoryDTOList;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getBannerUrl() {
            return bannerUrl == null ? "" : bannerUrl;
        }

        public List<GoodsCategoryDTOListDTO> getGoodsCategoryDTOList() {
            return goodsCategoryDTOList == null ? new ArrayList<>() : goodsCategoryDTOList;
        }

        /**
         * A second-level category; pid is its first-level parent's id.
         */
        public static class GoodsCategoryDTOListDTO {

            public String id;
            public String name;
            public String pid;
            /**
             * Same field name as the first level, but the elements here are ChildDTO.
             */
            public List<ChildDTO> goodsCategoryDTOList;

            public String getId() {
                return id == null ? "" : id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getPid() {
                return pid == null ? "" : pid;
            }

            public List<ChildDTO> getGoodsCategoryDTOList() {
                return goodsCategoryDTOList == null ? new ArrayList<>() : goodsCategoryDTOList;
            }

            /**
             * A third-level category; pid is its second-level parent's id.
             */
            public static class ChildDTO {

                public String id;
                public String name;
                public String pid;
                /**
                 * The only level with a per-item picture; the first level carries bannerUrl
                 * instead.
                 */
                public String picUrl;

                public String getId() {
                    return id == null ? "" : id;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getPid() {
                    return pid == null ? "" : pid;
                }

                public String getPicUrl() {
                    return picUrl == null ? "" : picUrl;
                }
            }
        }
    }
}
