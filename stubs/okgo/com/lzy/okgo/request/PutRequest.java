package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * Stand-in for OkGo's PutRequest (com.lzy.okgo.request): a PUT request.
 */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {
    public PutRequest(String url) {
        super("PUT", url);
    }
}
