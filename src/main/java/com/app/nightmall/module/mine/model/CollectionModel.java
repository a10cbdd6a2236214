/*
 * Fetches and deletes collected goods through the goodsFavorite endpoints with OkGo, reporting
 * through a CollectionListener. Both callbacks read code and message with org.json and compare
 * code with StatusCode.REQUEST_SUCCESS. Unlike AddAddressModel, a body that is not JSON is
 * reported as netError, the same as a transport failure, rather than as an error message.
 */
package com.app.nightmall.module.mine.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.mine.bean.CollectionBean;
import com.app.nightmall.module.mine.contract.CollectionContract;
import com.app.nightmall.module.mine.listener.CollectionListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionModel implements CollectionContract.Model {

    @Override
    public void getCollect(String keyword, CollectionListener listener) {
        // keyword is sent as the query parameter "like".
        GetRequest<String> request = OkGo.<String>get("https://api.mall.example/nightMall/appApi/goodsFavorite")
                .params("like", keyword);
        request.execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = null;
                String msg = "";

                try {
                    object = new JSONObject(response.body());
                    msg = object.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.netError();
                }
                // A body that is not JSON leaves object null and is reported through netError.
                if (object != null) {
                    int code = object.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // Only on success is the whole body mapped onto CollectionBean by
                        // fastjson.
                        CollectionBean collect = JSON.parseObject(response.body(), CollectionBean.class);
                        listener.getCollectSuccessful(collect);
                    } else {
                        // msg comes from optString, so a missing message gives Error an empty
                        // string.
                        listener.Error(msg);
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

    @Override
    public void delCollect(List<String> list, CollectionListener listener) {
        // list.toString() produces the List's bracketed form, such as [12, 34] for ids "12" and
        // "34". The strings are not quoted, so the body is a valid JSON array only when every id
        // is numeric.
        PostRequest<String> request = OkGo.<String>post("https://api.mall.example/nightMall/appApi/goodsFavorite/delete")
                .upJson(list.toString());
        request.execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = null;
                String msg = "";

                try {
                    object = new JSONObject(response.body());
                    msg = object.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.netError();
                }
                if (object != null) {
                    int code = object.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // The listener gets a fixed client-side message here instead of the
                        // server's message.
                        listener.Successful("取消收藏成功");
                    } else {
                        listener.Error(msg);
                    }
                }
            }

            // A transport failure also goes to netError, so the view cannot tell it apart from an
            // unreadable body.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netError();
            }
        });
    }
}
