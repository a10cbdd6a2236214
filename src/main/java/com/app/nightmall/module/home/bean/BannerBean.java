/*
 * Holds a response of an int code, a message and a list of banner entries, each with display,
 * schedule, goods and category fields. Getters map null strings to "" and a null list to a new
 * empty ArrayList. Int fields return their value and read 0 when unset. Callers that read the
 * public fields directly bypass that mapping and can see null.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerBean {

    /**
     * An int, so an unset code reads 0, and getCode cannot show whether a code was present at all.
     */
    public int code;
    public List<DataDTO> data;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * A null data gives a new empty list on each call that is not stored, so changes to it are
     * lost unless setData is called.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Maps null to "", so an empty message and a missing one look the same to callers.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Most fields have a getter and a setter; url, categoryFirst and categorySecond have only
     * getters, so they are set by writing the public field.
     */
    public static class DataDTO {

        public String bannerName;
        /**
         * bannerType is an int among mostly String fields; unset reads 0, so an unset type and a
         * type of 0 cannot be told apart.
         */
        public int bannerType;
        public String categoryIds;
        public String categoryNames;
        public String content;
        /**
         * createTime, startDate, endDate and updateTime are plain strings. No date parsing or
         * range comparison happens here, so deciding whether a banner is current falls to the
         * caller.
         */
        public String createTime;
        public String createUserId;
        public String createUserName;
        public String endDate;
        /**
         * goodsCategoryId, goodsId and their names are separate strings, while categoryIds and
         * categoryNames each hold one string that callers split if they need several values.
         */
        public String goodsCategoryId;
        public String goodsCategoryName;
        public String goodsId;
        public String goodsName;
        public String id;
        // banner地址
        public String imageUrl;
        /**
         * A String mapped to "" when null, so matching a location needs equals, not ==, and a
         * missing location compares as "".
         */
        public String showLocation;
        public String startDate;
        public String updateTime;
        public String updateUserId;
        public String updateUserName;
        public String url;

        public String categoryFirst;
        public String categorySecond;

        /**
         * Maps null to "" like the other string getters; with no setter, categorySecond and
         * categoryFirst change only through the public fields.
         */
        public String getCategorySecond() {
            return categorySecond == null ? "" : categorySecond;
        }

        public String getCategoryFirst() {
            return categoryFirst == null ? "" : categoryFirst;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getBannerName() {
            return bannerName == null ? "" : bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        /**
         * Returns the raw int with no null mapping, 0 if never set.
         */
        public int getBannerType() {
            return bannerType;
        }

        public void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }

        public String getCategoryIds() {
            return categoryIds == null ? "" : categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public String getCategoryNames() {
            return categoryNames == null ? "" : categoryNames;
        }

        public void setCategoryNames(String categoryNames) {
            this.categoryNames = categoryNames;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId == null ? "" : createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName == null ? "" : createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getEndDate() {
            return endDate == null ? "" : endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getGoodsCategoryId() {
            return goodsCategoryId == null ? "" : goodsCategoryId;
        }

        public void setGoodsCategoryId(String goodsCategoryId) {
            this.goodsCategoryId = goodsCategoryId;
        }

        public String getGoodsCategoryName() {
            return goodsCategoryName == null ? "" : goodsCategoryName;
        }

        public void setGoodsCategoryName(String goodsCategoryName) {
            this.goodsCategoryName = goodsCategoryName;
        }

        public String getGoodsId() {
            return goodsId == null ? "" : goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName == null ? "" : goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getShowLocation() {
            return showLocation == null ? "" : showLocation;
        }

        public void setShowLocation(String showLocation) {
            this.showLocation = showLocation;
        }

        public String getStartDate() {
            return startDate == null ? "" : startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId == null ? "" : updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getUpdateUserName() {
            return updateUserName == null ? "" : updateUserName;
        }

        public void setUpdateUserName(String updateUserName) {
            this.updateUserName = updateUserName;
        }
    }
}
