/*
 * Holds a list of tracking steps, each with a website, location, title, time and message. String
 * getters map null to "", and getData returns an unstored empty list when none is set.
 */
package com.app.nightmall.module.mine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流列表
 */
public class LogisticsBean {

    public List<DataDTO> data;

    /**
     * The fallback list is new on every call and is not kept; use setData to store a list.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * location : string
         * title : string
         * time : string
         * message : string
         */

        public String website;
        public String location;
        /**
         * Package-private, unlike website and location, so code outside this package reaches
         * title, time and message only through their getters and setters.
         */
        String title;
        String time;
        String message;

        public String getWebsite() {
            return website == null ? "" : website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getLocation() {
            return location == null ? "" : location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMessage() {
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
