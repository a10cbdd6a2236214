package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request): collects url, params,
 * headers and tag, sends the call with OkHttp and hands the callback its result on the main thread.
 * GET and DELETE send params in the query string.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final String method;
    protected final HttpParams params = new HttpParams();
    protected final okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();
    protected Object tag;

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(HttpParams httpParams) {
        params.putAll(httpParams);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The body to send; null for a request without one (params then go in the query). */
    protected RequestBody body() {
        return null;
    }

    /**
     * Takes Callback<?> so that untyped calls (OkGo.get(url).execute(new StringCallBack(){..}),
     * where T is inferred as Object) compile with a Callback<String>.
     */
    public void execute(Callback<?> cb) {
        final Callback<Object> callback = (Callback<Object>) cb;
        callback.onStart((Request) this);
        RequestBody body = body();
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        if (body == null) {
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(u.build()).headers(headers.build())
                .method(method, body).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<>(null, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    deliver(callback, new Response<>(callback.convertResponse(raw), raw, null), true);
                } catch (Throwable e) {
                    deliver(callback, new Response<>(null, raw, e), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static void deliver(Callback<Object> callback, Response<Object> response, boolean ok) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
