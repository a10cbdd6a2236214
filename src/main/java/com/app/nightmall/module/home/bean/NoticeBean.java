package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of announcements. HomeFragment reads the public fields data and announcementTitle
 * directly, so data must be present there.
 */
public class NoticeBean {
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {

        public String id;
        public String announcementTitle;
        public String imageUrl;
        /**
         * Epoch milliseconds as decimal text.
         */
        public String updateTime;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getAnnouncementTitle() {
            return announcementTitle == null ? "" : announcementTitle;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }
    }
}
