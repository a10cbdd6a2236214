package com.app.nightmall.module.home.bean;

/**
 * A third-level category in the sub-category bar: picture url, name (str) and id.
 */
public class SortTopBean {

    public String url;
    public String str;
    public String id;

    public SortTopBean(String url, String str, String id) {
        this.url = url;
        this.str = str;
        this.id = id;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getStr() {
        return str == null ? "" : str;
    }

    public String getId() {
        return id == null ? "" : id;
    }
}
