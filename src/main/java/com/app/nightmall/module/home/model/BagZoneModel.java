/*
 * Fetches lucky-bag detail with an asynchronous OkGo GET and hands the outcome to a
 * BagDetailListener. The body is read twice: first as an org.json object to check code and
 * message, then, on success, mapped whole by fastjson into BagDetailBean. Server refusals go to
 * Error; transport failures go to netErro with the response message.
 */
package com.app.nightmall.module.home.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.BagDetailBean;
import com.app.nightmall.module.home.contract.BagZoneContract;
import com.app.nightmall.module.home.listener.BagDetailListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BagZoneModel implements BagZoneContract.Model {
    @Override
    public void getBagDetail(String goodsType, String page, String passageType, String size, final BagDetailListener listener) {
        // goodsType and passageType travel as query parameters; execute returns at once, and the
        // listener is called later from the callback.
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/goodsPassage/luckyBag").params("goodsType", goodsType).params("passageType", passageType).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String msg = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    msg = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Error(msg);
                }
                // When the body is not JSON, jsonObject stays null, Error has already run with
                // "", and Successful does not run.
                if (jsonObject != null) {
                    // A missing or non-numeric code reads as 0 through optInt; only a code equal
                    // to StatusCode.REQUEST_SUCCESS leads to the bean, anything else passes the
                    // message, or "" when absent, to Error.
                    if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                        // fastjson maps the full body again rather than reusing the JSONObject, so
                        // the bean's fields follow the top-level response keys.
                        BagDetailBean bagDetailBean = JSON.parseObject(response.body(), BagDetailBean.class);
                        listener.Successful(bagDetailBean);
                    } else {
                        listener.Error(msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // super.onError runs first; the listener then gets the HTTP layer's message, not
                // one from the body.
                listener.netErro(response.message());
            }
        });
    }
}
