/*
 * Fetches the newest app version with a GET to ConstantUtils.updateApp that carries versionCode,
 * and reports the outcome through the listener. The body is parsed twice. org.json reads code and
 * message. fastjson maps the whole body to UpDateBean, but only when code equals
 * StatusCode.REQUEST_SUCCESS. Transport failures go to netError.
 */
package com.app.nightmall.module.updateApp;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppModel implements UpdateAppContract.Model {
    @Override
    public void updateApp(String versionCode, final UpdateAppListener listener) {
        OkGo.<String>get(ConstantUtils.updateApp).params("versionCode", versionCode).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = null;
                String message = "";
                // An unparseable body reports Error with an empty message, because message is
                // still blank at that point; json stays null, so the code check below is skipped.
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Error(message);
                }
                if (null != json) {
                    if (StatusCode.REQUEST_SUCCESS == json.optInt("code")) {
                        listener.Successful(JSON.parseObject(response.body(), UpDateBean.class));
                    } else {
                        listener.Error(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netError();
            }
        });
    }
}
