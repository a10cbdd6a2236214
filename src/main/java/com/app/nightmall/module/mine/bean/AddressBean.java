/*
 * Holds a list of delivery addresses, each with an optional nested identity card record, and
 * exposes them through getters that never return null. Every String getter maps a missing value to
 * an empty string. The list getter substitutes a fresh empty list. The nested card getter creates
 * and stores an empty card object on first access. Callers can read any field in any order without
 * null checks, but the getters cannot tell an absent value from an empty one; read the public
 * fields directly for that.
 */
package com.app.nightmall.module.mine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class AddressBean {

    /**
     * Left null until assigned, and still null after getData is called, because getData does not
     * store its fallback list.
     */
    public List<DataDTO> data;

    /**
     * Returns the stored list, or a new empty ArrayList when data is null. The fallback is not
     * kept, so items added to it are lost: with data null, getData().add(item) followed by
     * getData().size() gives 0. Call setData first when the list must be built up through this
     * bean.
     */
    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * Stores the given list reference as is; passing null makes getData fall back to fresh empty
     * lists again.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }


    /**
     * One address entry. Its String fields have getters but no setters, so code that edits an
     * entry assigns the public fields directly.
     */
    public static class DataDTO {
        /**
         * id : string
         * memberId : string
         * name : string
         * mobile : string
         * idCard : string
         * provinceAreaCode : string
         * provinceAreaName : string
         * cityAreaCode : string
         * cityAreaName : string
         * districtAreaCode : string
         * districtAreaName : string
         * address : string
         * defaultFlag : 0
         * updateUserId : string
         * memberIdCardInfoDTO : {"id":"string","memberId":"string","memberAddressId":"string","cardAddress":"string","cardNum":"string","cardBirthday":"string","cardName":"string","cardGender":"1","cardNation":"string","imageUrlFront":"string","imageUrlBack":"string","issuingAuthority":"string","validFrom":"string","validTo":"string"}
         */

        public String id;
        public String memberId;
        public String name;
        public String mobile;
        public String idCard;
        public String provinceAreaCode;
        public String provinceAreaName;
        public String cityAreaCode;
        public String cityAreaName;
        public String districtAreaCode;
        public String districtAreaName;
        public String address;
        /**
         * Held as text although the sample above shows a bare number, so compare it as a string
         * such as "0" rather than as an integer; an unset value reads as "" through
         * getDefaultFlag.
         */
        public String defaultFlag;
        public String updateUserId;
        /**
         * May be null in the field, but getMemberIdCardInfoDTO never returns null.
         */
        public MemberIdCardInfoDTODTO memberIdCardInfoDTO;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getMemberId() {
            return memberId == null ? "" : memberId;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public String getIdCard() {
            return idCard == null ? "" : idCard;
        }

        public String getProvinceAreaCode() {
            return provinceAreaCode == null ? "" : provinceAreaCode;
        }

        public String getProvinceAreaName() {
            return provinceAreaName == null ? "" : provinceAreaName;
        }

        public String getCityAreaCode() {
            return cityAreaCode == null ? "" : cityAreaCode;
        }

        public String getCityAreaName() {
            return cityAreaName == null ? "" : cityAreaName;
        }

        public String getDistrictAreaCode() {
            return districtAreaCode == null ? "" : districtAreaCode;
        }

        public String getDistrictAreaName() {
            return districtAreaName == null ? "" : districtAreaName;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getDefaultFlag() {
            return defaultFlag == null ? "" : defaultFlag;
        }

        public String getUpdateUserId() {
            return updateUserId == null ? "" : updateUserId;
        }

        /**
         * Creates and stores an empty card object when the field is null, so the first read
         * changes this entry. Afterwards memberIdCardInfoDTO is non-null and all its getters
         * return "". Check the field itself, not this getter, to learn whether card data was
         * present.
         */
        public MemberIdCardInfoDTODTO getMemberIdCardInfoDTO() {
            if (memberIdCardInfoDTO == null) {
                memberIdCardInfoDTO = new MemberIdCardInfoDTODTO();
            }
            return memberIdCardInfoDTO;
        }

        /**
         * Card details attached to an address. Unlike its enclosing entry, it has a setter for
         * every field, and each getter maps null to "".
         */
        public static class MemberIdCardInfoDTODTO {
            /**
             * id : string
             * memberId : string
             * memberAddressId : string
             * cardAddress : string
             * cardNum : string
             * cardBirthday : string
             * cardName : string
             * cardGender : 1
             * cardNation : string
             * imageUrlFront : string
             * imageUrlBack : string
             * issuingAuthority : string
             * validFrom : string
             * validTo : string
             */

            public String id;
            public String memberId;
            public String memberAddressId;
            public String cardAddress;
            public String cardNum;
            public String cardBirthday;
            public String cardName;
            /**
             * Kept as text; getCardGender returns "" when unset, so Integer.parseInt on the result
             * throws NumberFormatException for an unset value.
             */
            public String cardGender;
            public String cardNation;
            public String imageUrlFront;
            public String imageUrlBack;
            public String issuingAuthority;
            public String validFrom;
            public String validTo;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId == null ? "" : memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberAddressId() {
                return memberAddressId == null ? "" : memberAddressId;
            }

            public void setMemberAddressId(String memberAddressId) {
                this.memberAddressId = memberAddressId;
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

            public String getCardBirthday() {
                return cardBirthday == null ? "" : cardBirthday;
            }

            public void setCardBirthday(String cardBirthday) {
                this.cardBirthday = cardBirthday;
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

            public String getImageUrlFront() {
                return imageUrlFront == null ? "" : imageUrlFront;
            }

            public void setImageUrlFront(String imageUrlFront) {
                this.imageUrlFront = imageUrlFront;
            }

            public String getImageUrlBack() {
                return imageUrlBack == null ? "" : imageUrlBack;
            }

            public void setImageUrlBack(String imageUrlBack) {
                this.imageUrlBack = imageUrlBack;
            }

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
        }
    }
}
