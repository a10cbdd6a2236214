/*
 * Sends the WeChat and QQ third-party sign-in requests and turns each response into a listener
 * call. Both methods share one pattern: the body is parsed with org.json to read code and message.
 * Only when code equals StatusCode.REQUEST_SUCCESS is the body parsed again with fastjson into the
 * provider's bean. Any other code goes to Error with the server's message, while a non-JSON body
 * or a transport failure goes to netError.
 */
package com.app.nightmall.module.login.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.login.bean.QQBean;
import com.app.nightmall.module.login.bean.WxBean;
import com.app.nightmall.module.login.contract.BindEquipContract;
import com.app.nightmall.module.login.listener.BindEquipListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定第三方账号交互
 */
public class BindEquipModel implements BindEquipContract.Model {
    /**
     * Exchanges a WeChat authorization code via GET; one listener method fires per response, and a
     * body that is not JSON is reported through netError.
     */
    @Override
    public void loginWx(String code, final BindEquipListener bindEquipListener) {
        // The authorization code goes as a query parameter on a GET, and the result arrives
        // asynchronously in the callback below.
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/wechat/login")
                .params("code", code)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            // optString returns an empty string when the response has no message
                            // field, so Error can receive an empty message.
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            // A non-JSON body leaves jsonObject null and is reported through
                            // netError.
                            e.printStackTrace();
                            bindEquipListener.netError();
                        }
                        if (jsonObject != null) {
                            // optInt returns 0 when code is missing or not numeric, so such a
                            // response counts as success only if REQUEST_SUCCESS is 0.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                // fastjson maps the whole response body, not a nested field, onto
                                // WxBean, so only top-level keys that match WxBean's fields are
                                // filled.
                                WxBean wxBean = JSON.parseObject(response.body(), WxBean.class);
                                bindEquipListener.wxSuccessful(wxBean);
                            } else {
                                bindEquipListener.Error(message);
                            }
                        }
                    }

                    // Transport failures arrive here instead of in onSuccess and use the same
                    // netError as unparseable bodies, so the listener cannot tell the two apart.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        bindEquipListener.netError();
                    }
                });
    }

    @Override
    public void loginQQ(String body, final BindEquipListener bindEquipListener) {
        // The caller's JSON string is posted unchanged as the request body.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/memberTencent/callBack")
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
                            bindEquipListener.netError();
                        }
                        // Same handling as the WeChat call: non-JSON bodies are reported through netError.
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                // As with WeChat, fastjson maps the whole body onto QQBean.
                                QQBean qqBean = JSON.parseObject(response.body(), QQBean.class);
                                bindEquipListener.qqSuccessful(qqBean);
                            } else {
                                bindEquipListener.Error(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        bindEquipListener.netError();
                    }
                });
    }
}
