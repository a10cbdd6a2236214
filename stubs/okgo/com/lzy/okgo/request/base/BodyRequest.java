/*
 * Builds the body Request.execute sends: JSON from upJson wins and the params are then dropped;
 * else params go multipart when forced or with a file, else as a url-encoded form.
 */
package com.lzy.okgo.request.base;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's body request base (com.lzy.okgo.request.base.BodyRequest): a JSON body from
 * upJson, else the params as a form, multipart when forced or when a file is among them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private String json;
    private boolean multipart;

    protected BodyRequest(String method, String url) {
        super(method, url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject json) {
        return upJson(json.toString());
    }

    public R isMultipart(boolean multipart) {
        this.multipart = multipart;
        return (R) this;
    }

    @Override
    protected RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (multipart || !params.fileParams.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                b.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Map.Entry<String, File> e : params.fileParams.entrySet()) {
                File f = e.getValue();
                b.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), f));
            }
            return b.build();
        }
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
            b.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return b.build();
    }
}
