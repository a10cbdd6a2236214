/*
 * Fetches member information with a parameterless GET and maps a successful response to a
 * UserInfoBean. It differs from the other models in one respect: an unparseable body is reported
 * through Error with a fixed message, and only transport failures reach netError.
 */
package com.app.nightmall.module.login.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.listener.UserInfoListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息交互
 */
public class UserInfoModel implements UserInfoContract.Model {
    @Override
    public void getUserInfo(final UserInfoListener userInfoListener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/member/info")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            // Non-JSON body: jsonObject stays null and the listener is told
                            // through Error.
                            e.printStackTrace();
                            // The fixed message arrives exactly like a server error message, so
                            // the listener cannot distinguish it from one.
                            userInfoListener.Error("网络状况不佳");
                        }
                        if (jsonObject != null) {
                            // optInt reads a missing or non-numeric code as 0.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                // fastjson maps the whole body onto UserInfoBean.
                                UserInfoBean userInfoBean = JSON.parseObject(response.body(), UserInfoBean.class);
                                userInfoListener.Successful(userInfoBean);
                            } else {
                                userInfoListener.Error(message);
                            }
                        }
                    }

                    // UserInfoContract.View has no netError method, so how this callback reaches
                    // the view depends on the listener implementation.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        userInfoListener.netError();
                    }
                });
    }
}
