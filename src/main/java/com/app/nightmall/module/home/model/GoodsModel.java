/*
 * Searches goods by building a GET query from whichever filters are non-empty and hands the result
 * to a GoodsListener. The asynchronous callback checks the code field with org.json and, on
 * success, lets fastjson map the whole body to GoodsBean. Otherwise it passes the server message
 * to Error. Both unparseable bodies and transport failures go to netError.
 */
package com.app.nightmall.module.home.model;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.contract.GoodsContract;
import com.app.nightmall.module.home.listener.GoodsListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsModel implements GoodsContract.Model {
    /**
     * Builds a GET query from the filters. The name is URL encoded; other values are appended
     * without URL encoding, so a space, & or # in them changes the query.
     */
    @Override
    public void getGoodsInfo(String categoryId, String goodsBarcode, String goodsType, String name, int page, int size, String sort, String placeOfDispatch, String isOnSale, final GoodsListener listener) {
        // only goods on sale are requested, whatever isOnSale holds
        String url = "https://api.mall.example/nightMall/appApi/goods?isOnSale=" + "1";
        // TextUtils.isEmpty treats null and "" alike, so callers can pass null for any unused
        // string filter.
        if (!TextUtils.isEmpty(categoryId)) {
            url += "&categoryId=" + categoryId;
        }
        if (!TextUtils.isEmpty(goodsBarcode)) {
            url += "&goodsBarcode=" + goodsBarcode;
        }
        if (!TextUtils.isEmpty(goodsType)) {
            url += "&goodsType=" + goodsType;
        }
        if (!TextUtils.isEmpty(name)) {
            // Uri.encode turns a space into %20 and & into %26, so free-text names cannot split
            // the query.
            url += "&name=" + Uri.encode(name);
        }
        // page and size are ints turned into text, which is never empty, so both are always sent,
        // 0 included.
        if (!TextUtils.isEmpty("" + page)) {
            url += "&page=" + page;
        }
        if (!TextUtils.isEmpty("" + size)) {
            url += "&size=" + size;
        }
        if (!TextUtils.isEmpty(sort)) {
            url += "&sort=" + sort;
        }
        if (!TextUtils.isEmpty(placeOfDispatch)) {
            url += "&placeOfDispatch=" + placeOfDispatch;
        }
        // Example: categoryId 5, name red tea, page 1, size 20 and the rest empty give the query
        // isOnSale=1&categoryId=5&name=red%20tea&page=1&size=20, in this fixed order.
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
                    // netError runs on a body that is not JSON; jsonObject stays null, so nothing
                    // else follows.
                    listener.netError();
                }
                if (jsonObject != null) {
                    if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                        // The bean comes from the full body, not from the already parsed
                        // JSONObject.
                        GoodsBean goodsBean = JSON.parseObject(response.body(), GoodsBean.class);
                        listener.Successful(goodsBean);
                    } else {
                        listener.Error(msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The listener gets no message for a transport failure, only the netError call.
                listener.netError();
            }
        });
    }
}
