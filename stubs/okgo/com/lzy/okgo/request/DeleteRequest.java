package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's DeleteRequest (com.lzy.okgo.request): a DELETE request.
 */
public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super("DELETE", url);
    }
}
