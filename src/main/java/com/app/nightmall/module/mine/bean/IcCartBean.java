/*
 * Holds card fields (issuer, validity dates, address, number, name, gender, nation, birthday) plus
 * a url in one data object. getData creates and stores an empty DataDTO when none is set. setData
 * may put null back, and the next getData then makes a new empty one. Every String getter returns
 * "" for null, so unset values and empty strings look alike.
 */
package com.app.nightmall.module.mine.bean;

public class IcCartBean {

    public DataDTO data;

    /**
     * Because the created object is kept, edits on the returned object persist: after
     * getData().setCardNum(x), getData().getCardNum() returns x even if data started null.
     */
    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    /**
     * Replaces the whole object; any object lazily created by an earlier getData is dropped.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        public String issuingAuthority;
        public String validFrom;
        public String validTo;
        public String cardAddress;
        public String cardNum;
        public String cardName;
        public String cardGender;
        public String cardNation;
        public String cardBirthday;
        /**
         * getUrl returns "" when unset, so test the result with isEmpty rather than against null.
         */
        public String url;

        public String getIssuingAuthority() {
            return issuingAuthority == null ? "" : issuingAuthority;
        }

        public void setIssuingAuthority(String issuingAuthority) {
            this.issuingAuthority = issuingAuthority;
        }

        public String getValidFrom() {
            return validFrom == null ? "" : validFrom;
        }

        public void setValidFrom(String validFrom) {
            this.validFrom = validFrom;
        }

        public String getValidTo() {
            return validTo == null ? "" : validTo;
        }

        public void setValidTo(String validTo) {
            this.validTo = validTo;
        }

        public String getCardAddress() {
            return cardAddress == null ? "" : cardAddress;
        }

        public void setCardAddress(String cardAddress) {
            this.cardAddress = cardAddress;
        }

        public String getCardNum() {
            return cardNum == null ? "" : cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getCardName() {
            return cardName == null ? "" : cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardGender() {
            return cardGender == null ? "" : cardGender;
        }

        public void setCardGender(String cardGender) {
            this.cardGender = cardGender;
        }

        public String getCardNation() {
            return cardNation == null ? "" : cardNation;
        }

        public void setCardNation(String cardNation) {
            this.cardNation = cardNation;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCardBirthday() {
            return cardBirthday == null ? "" : cardBirthday;
        }

        public void setCardBirthday(String cardBirthday) {
            this.cardBirthday = cardBirthday;
        }
    }
}
