/*
 * Names four integer status codes as constants, so callers compare codes by name instead of by
 * literal number.
 */
package com.app.nightmall.base;

public class StatusCode {//状态码管理
    public static final int REQUEST_SUCCESS = 200;
    public static final int NOT_MORE_DATA = 201;
    public static final int SERVER_BUSY = 300;
    public static final int SERVER_ERROR = 500;
}
