/*
 * Loads goods evaluations by building a GET query by hand and reports through an EvalListener.
 * Optional string filters are added only when non-empty. onSuccess checks code with org.json and,
 * on success, maps the whole body to EvalBean with fastjson. Unparseable bodies go to netErro,
 * like transport failures.
 */
package com.app.nightmall.module.home.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.EvalBean;
import com.app.nightmall.module.home.contract.EvalContract;
import com.app.nightmall.module.home.listener.EvalListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的模块层
 */
public class EvalModel implements EvalContract.Model {
    @Override
    public void getEvalInfo(String pictureType, String goodsId, String evalType, String evaluateType, int startPage, int size, String date, final EvalListener listener) {
        // goodsId starts the query unconditionally and, like every value here, is appended without
        // URL encoding, so a & or # inside it alters the query.
        String url = "https://api.mall.example/nightMall/appApi/orderGoodsEvaluate?goodsId=" + goodsId;
        if (!TextUtils.isEmpty(pictureType)) {
            url+="&pictureType="+pictureType;
        }
        if (!TextUtils.isEmpty(evalType)) {
            // The server receives this filter under the key EvalType, with a capital E, while
            // evaluateType below keeps its own key.
            url+="&EvalType="+evalType;
        }
        // An int concatenated to "" is never empty, so page and size are always appended, 0
        // included.
        if (!TextUtils.isEmpty(""+startPage)) {
            url+="&page="+startPage;
        }
        if (!TextUtils.isEmpty(""+size)) {
            url+="&size="+size;
        }
        if (!TextUtils.isEmpty(evaluateType)) {
            url+="&evaluateType="+evaluateType;
        }

        // Example: goodsId 7, pictureType 1, empty evalType and evaluateType, page 1 and size 10
        // give the query goodsId=7&pictureType=1&page=1&size=10.
        OkGo.<String>get(url).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String msg = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    msg = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                        EvalBean evalBean = JSON.parseObject(response.body(), EvalBean.class);
                        listener.Successful(evalBean);
                    } else {
                        listener.Error(msg);
                    }
                } else {
                    // Here a body that is not JSON is reported through netErro instead of Error,
                    // so the listener sees it as a network failure.
                    listener.netErro();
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
