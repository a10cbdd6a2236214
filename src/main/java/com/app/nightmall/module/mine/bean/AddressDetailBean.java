/*
 * Holds a single delivery address with its optional identity card record, in the same shape as one
 * entry of the address list bean but without the updater id. Both nested objects are created
 * lazily. The first time getData or getMemberIdCardInfoDTO finds null, it stores a new empty
 * object, so reads never yield null and leave the object non-null afterwards. String getters map
 * null to "". There are no setters at any level, so values are assigned through the public fields.
 */
package com.app.nightmall.module.mine.bean;

/**
 * 地址详情
 */
public class AddressDetailBean {

    /**
     * Null until assigned; the first getData call replaces null with an empty DataDTO and keeps
     * it.
     */
    public DataDTO data;

    /**
     * Lazily creates and stores the detail object, so fields set on the returned object are seen
     * on the next call. When nothing was assigned, every getter of the new object returns "".
     */
    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    /**
     * Address detail. Its getters turn every null String into "", so null and an empty value look
     * the same to callers.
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
         * memberIdCardInfoDTO : {"id":"string","memberId":"string","memberAddressId":"string","cardAddress":"string","cardNum":"string","cardBirthday":"string","cardName":"string","cardGender":1,"cardNation":"string","imageUrlFront":"string","imageUrlBack":"string","issuingAuthority":"string","validFrom":"string","validTo":"string"}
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
         * Text, although the sample above lists a bare 0; compare it as a string.
         */
        public String defaultFlag;
        /**
         * May be null in the field; getMemberIdCardInfoDTO hides that by creating an empty object.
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

        /**
         * Stores a new empty card object when the field is null, so a read changes this object;
         * test the field directly to tell whether card data was present.
         */
        public MemberIdCardInfoDTODTO getMemberIdCardInfoDTO() {
            if (memberIdCardInfoDTO == null) {
                memberIdCardInfoDTO = new MemberIdCardInfoDTODTO();
            }
            return memberIdCardInfoDTO;
        }

        /**
         * Read-only access to card details through getters, each returning "" for a null field.
         * The sample above lists cardGender as a number, but the field holds text.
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

            public String getMemberId() {
                return memberId == null ? "" : memberId;
            }

            public String getMemberAddressId() {
                return memberAddressId == null ? "" : memberAddressId;
            }

            public String getCardAddress() {
                return cardAddress == null ? "" : cardAddress;
            }

            public String getCardNum() {
                return cardNum == null ? "" : cardNum;
            }

            public String getCardBirthday() {
                return cardBirthday == null ? "" : cardBirthday;
            }

            public String getCardName() {
                return cardName == null ? "" : cardName;
            }

            /**
             * Returns "" when unset, so numeric parsing of the result must handle the empty case.
             */
            public String getCardGender() {
                return cardGender == null ? "" : cardGender;
            }

            public String getCardNation() {
                return cardNation == null ? "" : cardNation;
            }

            public String getImageUrlFront() {
                return imageUrlFront == null ? "" : imageUrlFront;
            }

            public String getImageUrlBack() {
                return imageUrlBack == null ? "" : imageUrlBack;
            }

            public String getIssuingAuthority() {
                return issuingAuthority == null ? "" : issuingAuthority;
            }

            public String getValidFrom() {
                return validFrom == null ? "" : validFrom;
            }

            public String getValidTo() {
                return validTo == null ? "" : validTo;
            }
        }
    }
}
