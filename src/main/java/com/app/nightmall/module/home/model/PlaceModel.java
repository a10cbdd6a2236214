/*
 * Fetches the list of payment places with one GET and reports it to a PlaceListener. A success
 * code maps the body into PlaceBean with fastjson and calls getPlaceSuccessful. Every failure,
 * whether a server code, an unparsable body or a network error, goes to the single Error callback.
 */
package com.app.nightmall.module.home.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.PlaceBean;
import com.app.nightmall.module.home.contract.PlaceContract;
import com.app.nightmall.module.home.listener.PlaceListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceModel implements PlaceContract.Model {
    @Override
    public void getPlaceList(final PlaceListener listener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/payment/place").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the body cannot be parsed as a JSON object, json stays null and the listener
                // is told through Error.
                JSONObject json = null;
                String message = "";
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Error(e.getMessage());
                }
                if (null != json) {
                    // optInt yields 0 for a missing code, so such a body is reported through Error
                    // with the server message.
                    int code = json.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        PlaceBean placeBean = JSON.parseObject(response.body(), PlaceBean.class);
                        listener.getPlaceSuccessful(placeBean);
                    } else {
                        listener.Error(message);
                    }
                }
            }

            // On a network error the base handling runs and PlaceListener is notified through
            // Error.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The response may carry no exception, so its message is read only when one is
                // present, and an empty string is sent otherwise.
                listener.Error(response.getException() != null ? response.getException().getMessage() : "");
            }
        });
    }
}
