/*
 * Builds a filtered, paged query for special goods, fetches it with OkGo and hands the result to a
 * SpecialGoodsListener. The URL always starts with isOnSale=1, and each string filter is appended
 * only when it is non-empty. The callback checks the JSON code before mapping the body into
 * SpecialGoodsBean with fastjson. Any other code goes to Error with the server message, and a
 * parse or network failure goes to netError.
 */
package com.app.nightmall.module.home.model;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.SpecialGoodsBean;
import com.app.nightmall.module.home.contract.GoodsSpecialContract;
import com.app.nightmall.module.home.listener.SpecialGoodsListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSpecialModel implements GoodsSpecialContract.Model {
    @Override
    public void getSpecialGoodsInfo(String specialType, int page, int size, String categoryId, String recommend,
                                    String goodsType, String materialClassification, String recentlyUpdate, String name,
                                    String placeOfDispatch, String sort, String unit, final SpecialGoodsListener listener) {
        // Example: categoryId "3", page 1 and size 10, with the other filters empty, give
        // threeDay?isOnSale=1&categoryId=3&page=1&size=10, since parameters are appended in the
        // order of the checks below.
        String url = "https://api.shop.example/nightMall/appApi/specialGoods/threeDay" + "?isOnSale=" + "1";

        if (!TextUtils.isEmpty(categoryId)) {
            url = url + "&categoryId=" + categoryId;
        }
        if (!TextUtils.isEmpty(goodsType)) {
            url = url + "&goodsType=" + goodsType;
        }
        if (!TextUtils.isEmpty(name)) {
            // Only name is percent-encoded, so "a b" becomes a%20b; the other values are appended
            // exactly as given.
            url = url + "&name=" + Uri.encode(name);
        }
        // page + "" is never empty, so page is always sent; page 0 gives page=0. The size check
        // below behaves the same way.
        if (!TextUtils.isEmpty(page + "")) {
            url = url + "&page=" + page;
        }
        if (!TextUtils.isEmpty(size + "")) {
            url = url + "&size=" + size;
        }
        if (!TextUtils.isEmpty(sort)) {
            url = url + "&sort=" + sort;
        }
        if (!TextUtils.isEmpty(placeOfDispatch)) {
            url = url + "&placeOfDispatch=" + placeOfDispatch;
        }
        if (!TextUtils.isEmpty(specialType)) {
            url = url + "&specialType=" + specialType;
        }
        OkGo.<String>get(url).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the body is not a JSON object, json stays null and the listener gets
                // netError.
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
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // fastjson parses the whole body again, so the bean receives every field
                        // and not only code and message.
                        SpecialGoodsBean specialFoodBean = JSON.parseObject(response.body(), SpecialGoodsBean.class);
                        listener.Successful(specialFoodBean);

                    } else {
                        listener.Error(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Unlike Error, netError gets no message, so the listener cannot show the cause of
                // the transport failure.
                listener.netError();
            }
        });
    }
}
