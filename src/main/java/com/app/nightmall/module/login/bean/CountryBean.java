/*
 * Country entry for the RegisterActivity picker: a display name, an id sent as countryId, and a
 * dialing prefix shown on the selector.
 */
package com.app.nightmall.module.login.bean;

public class CountryBean {
    String cityName;
    String cityId;
    String cityNum;

    public CountryBean(String cityName, String cityId, String cityNum) {
        this.cityName = cityName;
        this.cityId = cityId;
        this.cityNum = cityNum;
    }

    /**
     * Getters return "" in place of null, so the adapter's setText calls get an empty string,
     * never null.
     */
    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId == null ? "" : cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityNum() {
        return cityNum == null ? "" : cityNum;
    }

    public void setCityNum(String cityNum) {
        this.cityNum = cityNum;
    }
}
