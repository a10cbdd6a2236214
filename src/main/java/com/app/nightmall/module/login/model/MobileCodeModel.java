/*
 * Requests an SMS sign-in code for a phone number with a GET and reports through a LoginListener,
 * calling getCodeSuccessful rather than Successful on success. The response is handled like the
 * other models here: org.json reads code and message, and a success code maps the body to a
 * CodeBean with fastjson. Other codes call Error, while an unparseable body or a transport failure
 * calls netError.
 */
package com.app.nightmall.module.login.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.contract.MobileCodeContract;
import com.app.nightmall.module.login.listener.LoginListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码交互
 */
public class MobileCodeModel implements MobileCodeContract.Model {
    @Override
    public void getCode(String phone, String country, final LoginListener loginListener) {
        // The phone is concatenated into the query string as given.
        String url = "https://api.shop.example/nightMall/commonApi/sms/login/code?mobile=" + phone;
        // country is appended only when it is non-empty, so a null or empty country leaves the URL
        // as ?mobile=<phone> with no country parameter.
        if (!TextUtils.isEmpty(country)) {
            url = url + "&country=" + country;
        }
        OkGo.<String>get(url)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            // A body that isn't JSON leaves jsonObject null and is reported through netError.
                            e.printStackTrace();
                            loginListener.netError();
                        }
                        if (jsonObject != null) {
                            // A missing or non-numeric code reads as 0 through optInt.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                // fastjson maps the whole body onto CodeBean.
                                CodeBean codeBean = JSON.parseObject(response.body(), CodeBean.class);
                                loginListener.getCodeSuccessful(codeBean);
                            } else {
                                loginListener.Error(message);
                            }
                        }
                    }

                    // Transport failures reach netError here, separately from the server
                    // rejections handled in onSuccess.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loginListener.netError();
                    }
                });
    }
}
