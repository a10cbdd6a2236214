/*
 * One reply type serves two kinds of page: the instruction fields and the announcement fields
 * share DataDTO. Each page reads only its own group, and the other group is left unset. String
 * getters return "" for missing values.
 */
package com.app.nightmall.module.home.bean;

/**
 * One bean for the instruction pages (title, detail, service, creditsRule) and for an
 * announcement (announcementTitle, updateTime, updateUserName, content). Callers read the public
 * field data directly.
 */
public class InstructionBean {
    /**
     * Has no getter and no lazy creation, so a reply without data leaves this null and callers
     * must check it.
     */
    public DataDTO data;

    public static class DataDTO {

        public String title;
        public String detail;
        public String service;
        public String creditsRule;
        public String announcementTitle;
        /**
         * Epoch milliseconds.
         */
        public long updateTime;
        public String updateUserName;
        public String content;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getDetail() {
            return detail == null ? "" : detail;
        }

        public String getService() {
            return service == null ? "" : service;
        }

        public String getCreditsRule() {
            return creditsRule == null ? "" : creditsRule;
        }

        public String getAnnouncementTitle() {
            return announcementTitle == null ? "" : announcementTitle;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserName() {
            return updateUserName == null ? "" : updateUserName;
        }

        public String getContent() {
            return content == null ? "" : content;
        }
    }
}
