/*
 * Holds the user's default shipping address inside a data wrapper. getData creates and stores an
 * empty DataDTO when none is set, so it never returns null, and each string getter returns "" in
 * place of null. Setters store values as given, including null, and the getters then hide that
 * null.
 */
package com.app.nightmall.module.cart.bean;

public class DefaultAddressBean {

    public DataDTO data;

    public DataDTO getData() {
        if(data==null){
            data= new DataDTO();
        }
        return data;
    }

    /**
     * Setting null is allowed: the next getData call replaces it with a new empty DataDTO.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The address held as strings, with the area codes and names paired for province, city and
     * district.
     */
    public static class DataDTO {

        public String address;
        public String cityAreaCode;
        public String cityAreaName;
        /**
         * A string flag whose values are not checked here; an unset flag reads as "".
         */
        public String defaultFlag;
        public String districtAreaCode;
        public String districtAreaName;
        public String id;
        public String mobile;
        public String name;
        public String provinceAreaCode;
        public String provinceAreaName;

        public String getAddress() {
            return address==null ? "":address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCityAreaCode() {
            return cityAreaCode==null ? "":cityAreaCode;
        }

        public void setCityAreaCode(String cityAreaCode) {
            this.cityAreaCode = cityAreaCode;
        }

        public String getCityAreaName() {
            return cityAreaName==null ? "":cityAreaName;
        }

        public void setCityAreaName(String cityAreaName) {
            this.cityAreaName = cityAreaName;
        }

        public String getDefaultFlag() {
            return defaultFlag==null ? "":defaultFlag;
        }

        public void setDefaultFlag(String defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public String getDistrictAreaCode() {
            return districtAreaCode == null ? "" : districtAreaCode;
        }

        public void setDistrictAreaCode(String districtAreaCode) {
            this.districtAreaCode = districtAreaCode;
        }

        public String getDistrictAreaName() {
            return districtAreaName==null ? "":districtAreaName;
        }

        public void setDistrictAreaName(String districtAreaName) {
            this.districtAreaName = districtAreaName;
        }

        public String getId() {
            return id==null ? "":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile==null ? "":mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name==null ? "":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvinceAreaCode() {
            return provinceAreaCode==null ? "" : provinceAreaCode;
        }

        public void setProvinceAreaCode(String provinceAreaCode) {
            this.provinceAreaCode = provinceAreaCode;
        }

        public String getProvinceAreaName() {
            return provinceAreaName==null ? "":provinceAreaName;
        }

        public void setProvinceAreaName(String provinceAreaName) {
            this.provinceAreaName = provinceAreaName;
        }
    }
}
