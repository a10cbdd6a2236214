/*
 * Makes transaction labels for WeChat requests; a null type gives the bare millisecond time.
 */
package com.app.nightmall.wxBean;

/**
 * 功    能：微信分享的辅助方法
 */
public class Util {

    //每次请求唯一的 transaction：类型加时间戳，如 "webpage1700000000000"
    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
