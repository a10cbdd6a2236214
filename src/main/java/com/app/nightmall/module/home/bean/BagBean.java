/*
 * Holds a list of entries with id, name, pid and two image addresses, all strings read through
 * getters that map null to "". getData returns a fresh empty list when data is null, so additions
 * to that list are not kept.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

public class BagBean {
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Entries are independent records with public fields and matching setters; nothing here links
     * one entry's pid to another entry's id.
     */
    public static class DataDTO {

        public String id;
        public String name;
        public String pid;

        public String picUrl;
        public String bannerUrl;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPid() {
            return pid == null ? "" : pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPicUrl() {
            return picUrl == null ? "" : picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getBannerUrl() {
            return bannerUrl == null ? "" : bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }
    }
}
