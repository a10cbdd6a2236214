package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response (com.lzy.okgo.model): the converted body, the HTTP reply (null when
 * none came) and the failure, if any.
 */
public class Response<T> {
    private final T body;
    private final okhttp3.Response raw;
    private final Throwable exception;

    public Response(T body, okhttp3.Response raw, Throwable exception) {
        this.body = body;
        this.raw = raw;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** The HTTP status message, or the failure's message when no reply came. */
    public String message() {
        if (raw != null) {
            return raw.message();
        }
        return exception == null ? null : exception.getMessage();
    }

    public Throwable getException() {
        return exception;
    }
}
