/*
 * Posts phone, WeChat and QQ binding requests and reports each outcome through one
 * BindPhoneListener. Every callback reads code and message from the body with org.json. A success
 * code calls Successful, any other code calls Error with the server's message, and an unparseable
 * body or a transport failure calls netError. The three methods differ in their payloads and in
 * what Successful receives: the phone binding passes an empty string, while the WeChat and QQ
 * bindings pass the raw response body.
 */
package com.app.nightmall.module.login.model;

import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.login.contract.BindPhoneContract;
import com.app.nightmall.module.login.listener.BindPhoneListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号交互
 */
public class BindPhoneModel implements BindPhoneContract.Model {
    @Override
    public void bindPhone(String body, final BindPhoneListener bindPhoneListener) {
        // The body string is sent unchanged as the JSON payload.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/auth/bindMobile")
                .upJson(body)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            // If the body isn't JSON, jsonObject stays null and the listener is
                            // told of a network failure.
                            e.printStackTrace();
                            bindPhoneListener.netError();
                        }
                        if (jsonObject != null) {
                            // optInt reads a missing or non-numeric code as 0, which matches
                            // REQUEST_SUCCESS only if that constant is 0.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                // Phone binding passes an empty string instead of the body, so a
                                // listener shared with the other two bindings gets no response
                                // data in this case.
                                bindPhoneListener.Successful("");
                            } else {
                                bindPhoneListener.Error(message);
                            }
                        }
                    }

                    // Only transport-level failures land here; server-side rejections arrive in
                    // onSuccess with a non-success code.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        bindPhoneListener.netError();
                    }
                });
    }

    @Override
    public void bindWx(String code, final BindPhoneListener bindPhoneListener) {
        // Unlike the other two requests, this POST has no body: the code is appended to the URL as
        // a query parameter, exactly as given.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/auth/bindWechat?code=" + code)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            // optString gives an empty string when message is absent, and that
                            // empty string is what Error then receives.
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            bindPhoneListener.netError();
                        }
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                // The listener receives the whole JSON text unparsed, unlike the
                                // typed beans used elsewhere in this package.
                                bindPhoneListener.Successful(response.body());
                            } else {
                                bindPhoneListener.Error(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        bindPhoneListener.netError();
                    }
                });
    }

    @Override
    public void bindQQ(String body, final BindPhoneListener bindPhoneListener) {
        // QQ binding posts the caller's JSON string, and on success the listener gets the whole
        // body, as with WeChat.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/member/bindTencent")
                .upJson(body)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            bindPhoneListener.netError();
                        }
                        if (jsonObject != null) {
                            // A missing or non-numeric code reads as 0 here as well.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                bindPhoneListener.Successful(response.body());
                            } else {
                                bindPhoneListener.Error(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        bindPhoneListener.netError();
                    }
                });
    }

}
