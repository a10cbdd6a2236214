/*
 * Holds an evaluation listing in three nested levels: the outer wrapper keeps one DataDTO, which
 * pairs five summary counts with a content list of ContentDTO entries, and each entry carries its
 * own list of picture records. Every value is a String or a List, and every getter swaps null for
 * a default: "" for strings, a new empty ArrayList for lists, and for the wrapper a new DataDTO
 * that is kept. Setters store whatever they receive, null included, so only the getters guarantee
 * non-null results. All fields are public, so reading them directly skips those defaults.
 */
package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper whose only state is data; reach the listing through getData(), which never returns null.
 */
public class EvalBean {

    /**
     * Public, and possibly null when read directly, for example before any setData call; only
     * getData() fills it in.
     */
    public DataDTO data;

    /**
     * Creates and stores a DataDTO the first time data is null, so later calls return that same
     * object and changes made to it persist; the list getters further down behave differently and
     * keep nothing.
     */
    public DataDTO getData() {
        if (null == data)
            data = new DataDTO();
        return data;
    }

    /**
     * Accepts null; the next getData() call then installs a new empty DataDTO, dropping any counts
     * or entries held before.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One listing: five counts kept as text next to the content page of entries.
     */
    public static class DataDTO {

        /**
         * The counts are Strings, so callers parse them; because the getters turn null into "",
         * and Integer.parseInt("") throws NumberFormatException, an unset count needs an isEmpty()
         * check before parsing.
         */
        public String bestEvaluateCount;
        public String pictureEvaluateCount;
        public List<ContentDTO> content;
        public String evaluateCount;
        public String middleEvaluateCount;
        public String negativeEvaluateCount;

        /**
         * Like every String getter in this file, this returns "" rather than null, so a count that
         * was never set and one set to an empty string cannot be told apart through it.
         */
        public String getBestEvaluateCount() {
            if (bestEvaluateCount == null) {
                return "";
            }
            return bestEvaluateCount;
        }

        public void setBestEvaluateCount(String bestEvaluateCount) {
            this.bestEvaluateCount = bestEvaluateCount;
        }

        public String getPictureEvaluateCount() {
            if (pictureEvaluateCount == null) {
                return "";
            }
            return pictureEvaluateCount;
        }

        public void setPictureEvaluateCount(String pictureEvaluateCount) {
            this.pictureEvaluateCount = pictureEvaluateCount;
        }

        /**
         * On null this returns a new ArrayList without storing it, so items added to it are lost
         * and the next call gives another empty list; attach entries with setContent. When content
         * is set, the stored list itself is returned, so edits to it change this object.
         */
        public List<ContentDTO> getContent() {
            if (content == null) {
                return new ArrayList<>();
            }
            return content;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are seen through
         * getContent().
         */
        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * The total is stored apart from the best, middle and negative counts, and nothing here
         * checks that they agree, so each must be read on its own.
         */
        public String getEvaluateCount() {
            if (evaluateCount == null) {
                return "";
            }
            return evaluateCount;
        }

        public void setEvaluateCount(String evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public String getMiddleEvaluateCount() {
            if (middleEvaluateCount == null) {
                return "";
            }
            return middleEvaluateCount;
        }

        public void setMiddleEvaluateCount(String middleEvaluateCount) {
            this.middleEvaluateCount = middleEvaluateCount;
        }

        public String getNegativeEvaluateCount() {
            if (negativeEvaluateCount == null) {
                return "";
            }
            return negativeEvaluateCount;
        }

        public void setNegativeEvaluateCount(String negativeEvaluateCount) {
            this.negativeEvaluateCount = negativeEvaluateCount;
        }

        /**
         * One entry in content. It repeats the five count fields of DataDTO under the same names
         * but with separate storage, so a count set on an entry leaves the summary's count
         * unchanged, and the reverse holds too.
         */
        public static class ContentDTO {

            /**
             * starCount is text; getStarCount() yields "" when unset, so a caller turning it into
             * a number must handle the empty case first.
             */
            public String starCount;
            public String id;
            public String orderInfoId;
            public String goodsId;
            public String memberId;
            public String evaluateType;
            public String evaluate;
            public String goodsName;
            /**
             * Contact and profile fields are stored and returned unchanged apart from the
             * null-to-"" swap; no formatting or masking happens here.
             */
            public String mobile;
            public String nickname;
            public String avator;
            public String memberType;
            /**
             * Time fields are passed through as raw Strings with no parsing or format check here;
             * an unset one reads as "".
             */
            public String createTime;
            public String createUserId;
            public String createUserName;
            public String updateTime;
            public String updateUserId;
            public String updateUserName;
            /**
             * Pictures for this entry; null when never set, which the field shows but
             * getOrderGoodsEvaluatePictureList() hides.
             */
            public List<OrderGoodsEvaluatePictureListDTO> orderGoodsEvaluatePictureList;
            public String evaluateCount;
            public String bestEvaluateCount;
            public String middleEvaluateCount;
            public String negativeEvaluateCount;
            public String pictureEvaluateCount;

            public String getStarCount() {
                if (starCount == null) {
                    return "";
                }
                return starCount;
            }

            public void setStarCount(String starCount) {
                this.starCount = starCount;
            }

            /**
             * The id fields are Strings, so comparisons between entries use equals on the getter
             * results; two unset ids both read as "" and compare equal.
             */
            public String getId() {
                if (id == null) {
                    return "";
                }
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderInfoId() {
                if (orderInfoId == null) {
                    return "";
                }
                return orderInfoId;
            }

            public void setOrderInfoId(String orderInfoId) {
                this.orderInfoId = orderInfoId;
            }

            public String getGoodsId() {
                if (goodsId == null) {
                    return "";
                }
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getMemberId() {
                if (memberId == null) {
                    return "";
                }
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            /**
             * evaluateType is kept as text and never checked against a fixed set of values here,
             * so any comparison is a String equals on the getter's result, which avoids
             * NullPointerException when the field is unset.
             */
            public String getEvaluateType() {
                if (evaluateType == null) {
                    return "";
                }
                return evaluateType;
            }

            public void setEvaluateType(String evaluateType) {
                this.evaluateType = evaluateType;
            }

            public String getEvaluate() {
                if (evaluate == null) {
                    return "";
                }
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public String getGoodsName() {
                if (goodsName == null) {
                    return "";
                }
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getMobile() {
                if (mobile == null) {
                    return "";
                }
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                if (nickname == null) {
                    return "";
                }
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvator() {
                if (avator == null) {
                    return "";
                }
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public String getMemberType() {
                if (memberType == null) {
                    return "";
                }
                return memberType;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }

            public String getCreateTime() {
                if (createTime == null) {
                    return "";
                }
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                if (createUserId == null) {
                    return "";
                }
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateUserName() {
                if (createUserName == null) {
                    return "";
                }
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getUpdateTime() {
                if (updateTime == null) {
                    return "";
                }
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUserId() {
                if (updateUserId == null) {
                    return "";
                }
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public String getUpdateUserName() {
                if (updateUserName == null) {
                    return "";
                }
                return updateUserName;
            }

            public void setUpdateUserName(String updateUserName) {
                this.updateUserName = updateUserName;
            }

            /**
             * Same rule as getContent(): on null a new, unkept list is returned, so adding
             * pictures to it has no effect on this entry.
             */
            public List<OrderGoodsEvaluatePictureListDTO> getOrderGoodsEvaluatePictureList() {
                if (orderGoodsEvaluatePictureList == null) {
                    return new ArrayList<>();
                }
                return orderGoodsEvaluatePictureList;
            }

            public void setOrderGoodsEvaluatePictureList(List<OrderGoodsEvaluatePictureListDTO> orderGoodsEvaluatePictureList) {
                this.orderGoodsEvaluatePictureList = orderGoodsEvaluatePictureList;
            }
            /**
             * Entry-level copy of the total, independent of DataDTO.getEvaluateCount(); the other
             * four entry counts below follow the same rule.
             */
            public String getEvaluateCount() {
                if (evaluateCount == null) {
                    return "";
                }
                return evaluateCount;
            }

            public void setEvaluateCount(String evaluateCount) {
                this.evaluateCount = evaluateCount;
            }
            public String getBestEvaluateCount() {
                if (bestEvaluateCount == null) {
                    return "";
                }
                return bestEvaluateCount;
            }

            public void setBestEvaluateCount(String bestEvaluateCount) {
                this.bestEvaluateCount = bestEvaluateCount;
            }
            public String getMiddleEvaluateCount() {
                if (middleEvaluateCount == null) {
                    return "";
                }
                return middleEvaluateCount;
            }

            public void setMiddleEvaluateCount(String middleEvaluateCount) {
                this.middleEvaluateCount = middleEvaluateCount;
            }
            public String getNegativeEvaluateCount() {
                if (negativeEvaluateCount == null) {
                    return "";
                }
                return negativeEvaluateCount;
            }

            public void setNegativeEvaluateCount(String negativeEvaluateCount) {
                this.negativeEvaluateCount = negativeEvaluateCount;
            }
            public String getPictureEvaluateCount() {
                if (pictureEvaluateCount == null) {
                    return "";
                }
                return pictureEvaluateCount;
            }

            public void setPictureEvaluateCount(String pictureEvaluateCount) {
                this.pictureEvaluateCount = pictureEvaluateCount;
            }
            /**
             * One picture of an entry: a url, a sortNo and bookkeeping fields, all text, with each
             * getter turning null into "".
             */
            public static class OrderGoodsEvaluatePictureListDTO {

                public String id;
                public String orderGoodsEvaluateId;
                public String url;
                /**
                 * sortNo is a String, so sorting pictures by String comparison puts "10" before
                 * "2"; parse it to a number to order them numerically.
                 */
                public String sortNo;
                public String createTime;
                public String createUserId;
                public String createUserName;
                public String updateTime;
                public String updateUserId;
                public String updateUserName;

                public String getId() {
                    if (id == null) {
                        return "";
                    }
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * orderGoodsEvaluateId is plain text, and nothing here checks that it matches the
                 * id of the entry holding this picture.
                 */
                public String getOrderGoodsEvaluateId() {
                    if (orderGoodsEvaluateId == null) {
                        return "";
                    }
                    return orderGoodsEvaluateId;
                }

                public void setOrderGoodsEvaluateId(String orderGoodsEvaluateId) {
                    this.orderGoodsEvaluateId = orderGoodsEvaluateId;
                }

                /**
                 * Never returns null, so a missing picture shows up as "" and should be tested
                 * with isEmpty() rather than with a null check.
                 */
                public String getUrl() {
                    if (url == null) {
                        return "";
                    }
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Returns "" when unset, and Integer.parseInt("") throws, so a sort built on this
                 * needs a fallback for pictures without a number.
                 */
                public String getSortNo() {
                    if (sortNo == null) {
                        return "";
                    }
                    return sortNo;
                }

                public void setSortNo(String sortNo) {
                    this.sortNo = sortNo;
                }

                public String getCreateTime() {
                    if (createTime == null) {
                        return "";
                    }
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCreateUserId() {
                    if (createUserId == null) {
                        return "";
                    }
                    return createUserId;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public String getCreateUserName() {
                    if (createUserName == null) {
                        return "";
                    }
                    return createUserName;
                }

                public void setCreateUserName(String createUserName) {
                    this.createUserName = createUserName;
                }

                public String getUpdateTime() {
                    if (updateTime == null) {
                        return "";
                    }
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUpdateUserId() {
                    if (updateUserId == null) {
                        return "";
                    }
                    return updateUserId;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }

                public String getUpdateUserName() {
                    if (updateUserName == null) {
                        return "";
                    }
                    return updateUserName;
                }

                /**
                 * Stores null as given; getUpdateUserName() then reports "", so an unset name and
                 * an explicit empty one look the same to callers.
                 */
                public void setUpdateUserName(String updateUserName) {
                    this.updateUserName = updateUserName;
                }
            }
        }
    }
}
