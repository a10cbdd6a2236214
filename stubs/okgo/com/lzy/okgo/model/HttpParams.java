/*
 * Parameters keep insertion order, and putting a repeated key replaces its value.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Stand-in for OkGo's HttpParams (com.lzy.okgo.model): named string and file parameters.
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public void put(String key, File file) {
        fileParams.put(key, file);
    }

    public void putAll(HttpParams other) {
        urlParams.putAll(other.urlParams);
        fileParams.putAll(other.fileParams);
    }
}
