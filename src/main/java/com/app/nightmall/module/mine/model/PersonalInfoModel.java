/*
 * Updates the member's profile with one asynchronous PUT whose JSON body holds only the fields the
 * caller filled in, then reports the result to a PersonalInfoListener. Transport failures and
 * bodies that are not JSON go to netErro. A parsed body is routed by its code to Successful or
 * Error, each with the server's message.
 */
package com.app.nightmall.module.mine.model;

import android.text.TextUtils;

import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.listener.PersonalInfoListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoModel implements PersonalInfoContract.Model {

    @Override
    public void changeUserInfo(String customerId, String avator, String birthday, String mobile,
                               String nickname, String sex, String unionId,String openId, PersonalInfoListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "", so each field is sent only when it
            // has text. For example, passing only nickname "Tom" yields the body
            // {"nickname":"Tom"}, and every other profile field is left out of the request.
            if (!TextUtils.isEmpty(customerId)){
                jsonObject.put("customerId",customerId);
            }
            if (!TextUtils.isEmpty(avator)){
                jsonObject.put("avator",avator);
            }
            if (!TextUtils.isEmpty(birthday)){
                jsonObject.put("birthday",birthday);
            }
            if (!TextUtils.isEmpty(mobile)){
                jsonObject.put("mobile",mobile);
            }
            if (!TextUtils.isEmpty(nickname)){
                jsonObject.put("nickname",nickname);
            }
            if (!TextUtils.isEmpty(sex)){
                // "1" for male, "2" for anything else
                jsonObject.put("sex",sex.equals("男")?"1":"2");
            }
            if (!TextUtils.isEmpty(unionId)){
                jsonObject.put("unionId",unionId);
            }
            if (!TextUtils.isEmpty(openId)){
                jsonObject.put("openId",openId);
            }

        } catch (JSONException e) {
            // Keys are fixed literals and values are Strings, so this catch is not expected to
            // run. If it did, the request would still go out with whatever fields had been put so
            // far.
            e.printStackTrace();
        }
        OkGo.<String>put("https://api.shop.example/nightMall/appApi/member")
            .upJson(jsonObject.toString()).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                String message = null;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    message = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.netErro();
                }
                // A non-JSON body leaves jsonObject null and is reported through netErro above.
                if (jsonObject != null) {
                    if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                        // Successful receives only the server's message text; no profile data is
                        // read back from the response.
                        listener.Successful(message);
                    } else {
                        listener.Error(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netErro();
            }
        });
    }
}
