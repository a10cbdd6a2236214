/*
 * Base OkGo string callback: onStart adds the saved login token as header "token" before each
 * request; an empty token sends no header.
 */
package com.app.nightmall.base;

import android.text.TextUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

/**
 * 功    能：所有请求的回调：把登录后保存的 token 放进请求头 "token"，服务端据此识别用户
 */
public abstract class StringCallBack extends StringCallback {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        String token = UserInfoUtils.getUserToken();
        if (!TextUtils.isEmpty(token)) {
            request.headers("token", token);
        }
    }
}
