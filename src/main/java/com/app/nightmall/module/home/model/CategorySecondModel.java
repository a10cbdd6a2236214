/*
 * Fetches the second-level categories under one parent id with an asynchronous OkGo GET and
 * reports through a CategorySecondListener. onSuccess checks the body with org.json first, and
 * only then lets fastjson map the whole body to CategorySecondBean. Server refusals and
 * unparseable bodies both reach Error; transport failures reach the argument-less netError.
 */
package com.app.nightmall.module.home.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.CategorySecondBean;
import com.app.nightmall.module.home.contract.CategorySecondContract;
import com.app.nightmall.module.home.listener.CategorySecondListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CategorySecondModel implements CategorySecondContract.Model {
    @Override
    public void getCategorySecond(String parentId, String id2, String id3, String level, final CategorySecondListener listener) {
        // parentId is concatenated into the query without URL encoding, so it must not contain & or #.
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/goodsCategory/second?id=" + parentId).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String msg = "";
                try {
                    // A body that fails to parse leaves jsonObject null, and then Error is
                    // called with an empty message.
                    jsonObject = new JSONObject(response.body());
                    msg = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Error(msg);
                }
                if (jsonObject != null) {
                    // The code field decides the branch: optInt turns a missing or non-numeric
                    // code into 0, and a refusal without a message sends "" to Error.
                    if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                        // The bean is mapped from the whole body, so its fields must match the
                        // top-level response keys.
                        CategorySecondBean categorySecondBean = JSON.parseObject(response.body(), CategorySecondBean.class);
                        listener.Successful(categorySecondBean);
                    } else {
                        listener.Error(msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // No message is forwarded on transport failure; the listener learns only that it
                // happened.
                listener.netError();
            }
        });
    }
}
