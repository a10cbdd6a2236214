/*
 * Fetches the full goods category list with one GET through OkGo and reports the outcome to a
 * GoodsSortListener. The callback reads the body as a JSONObject and compares its code with
 * StatusCode.REQUEST_SUCCESS. On a match the same body is mapped into GoodsSortBean with Gson and
 * passed to Successful. A different code sends the server's message to Error, while an unparsable
 * body or a transport failure sends netError.
 */
package com.app.nightmall.module.home.model;

import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.GoodsSortBean;
import com.app.nightmall.module.home.contract.GoodsSortContract;
import com.app.nightmall.module.home.listener.GoodsSortListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSortModel implements GoodsSortContract.Model {

    /**
     * 请求全部商品分类的model层
     */
    @Override
    public void getGoodsSort(final GoodsSortListener listener) {


        OkGo.<String>get("https://api.shop.example/nightMall/appApi/goodsCategory").execute(new StringCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: first loosely to read code and message, then whole
                // into GoodsSortBean. If the body is not a JSON object, json stays null and
                // netError is called.
                JSONObject json = null;
                String message = "";
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.netError();
                }
                if (null != json) {
                    int code = json.optInt("code");
                    // Only an exact match counts as success; optInt gives 0 when code is missing
                    // or not numeric, so such a body takes the Error path unless REQUEST_SUCCESS
                    // is itself 0.
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        Gson gson = new Gson();
                        GoodsSortBean goodsSortBean = gson.fromJson(response.body(), GoodsSortBean.class);
                        listener.Successful(goodsSortBean);

                    } else {
                        listener.Error(message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                // The base StringCallBack handling runs first; netError then carries no detail
                // from the failed response, unlike Error.
                super.onError(response);
                listener.netError();
            }
        });
    }

}
