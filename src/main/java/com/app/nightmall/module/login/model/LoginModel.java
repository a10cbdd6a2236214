/*
 * Signs in with a phone number and an SMS code. It builds a JSON body with mobile and smsCode
 * keys, posts it, and maps a successful response to a LoginBean. Response handling matches the
 * other models in this package: org.json reads code and message, fastjson builds the bean only on
 * a success code, and an unparseable body or a transport failure goes to netError.
 */
package com.app.nightmall.module.login.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.login.bean.LoginBean;
import com.app.nightmall.module.login.contract.LoginContract;
import com.app.nightmall.module.login.listener.LoginListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录交互
 */
public class LoginModel implements LoginContract.Model {
    @Override
    public void login(String phone, String mobileCode, final LoginListener loginListener) {
        JSONObject jsonObject = new JSONObject();
        // put with string values does not throw, so this catch is not expected to run. A null
        // phone or code makes put remove that key instead, and the request then omits it.
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("smsCode", mobileCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/auth/login/code")
                .upJson(jsonObject)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This local jsonObject shadows the request body built above and holds
                        // only the parsed response.
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            // Unparseable body: jsonObject stays null and the failure is reported
                            // as a network error.
                            e.printStackTrace();
                            loginListener.netError();
                        }
                        if (jsonObject != null) {
                            // optInt returns 0 for a missing or non-numeric code, so such a body
                            // succeeds only if REQUEST_SUCCESS is 0.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                // fastjson maps the whole body onto LoginBean.
                                LoginBean loginBean = JSON.parseObject(response.body(), LoginBean.class);
                                loginListener.Successful(loginBean);
                            } else {
                                loginListener.Error(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loginListener.netError();
                    }
                });
    }
}
