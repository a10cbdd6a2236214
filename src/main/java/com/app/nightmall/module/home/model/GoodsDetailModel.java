/*
 * Runs the four network actions of the goods detail screen, each as an asynchronous OkGo call
 * whose callback parses the body with org.json and branches on its code field. Detail loading and
 * cart adding report through the GoodsDetailListener given to them; favorite adding and removal
 * report through a CollectionListener. On success the detail call maps the whole body to
 * GoodsDetailBean, while the other three send a fixed text instead of the server message. Bodies
 * that are not JSON go to the network-error callback, except in delCollect, which sends an empty
 * message to Error.
 */
package com.app.nightmall.module.home.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.GoodsDetailBean;
import com.app.nightmall.module.home.contract.GoodsDetailContract;
import com.app.nightmall.module.home.listener.GoodsDetailListener;
import com.app.nightmall.module.mine.listener.CollectionListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailModel implements GoodsDetailContract.Model {
    @Override
    public void getGoodsDetail(String goodsId, final GoodsDetailListener listener) {
        // goodsId becomes a path segment appended as is, so a / inside it would address a
        // different path; results arrive only in the callback.
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/goods/" + goodsId).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String msg = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    msg = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.netErro();
                }
                if (jsonObject != null) {
                    // Only code 200 in the body counts as success. If the body is not JSON,
                    // netErro has run.
                    if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                        // Only after the code check does fastjson map the full body into the bean.
                        GoodsDetailBean goodsDetailBean = JSON.parseObject(response.body(), GoodsDetailBean.class);
                        listener.Successful(goodsDetailBean);
                    } else {
                        listener.Error(msg);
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

    @Override
    public void addCollect(String goodsId, final CollectionListener listener) {
        // The request body is {"goodsId": goodsId}, with the id kept as a string even when it
        // looks numeric.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", goodsId);
        } catch (JSONException e) {
            // If put fails, the request is still sent with whatever the object holds.
            e.printStackTrace();
        }
        // upJson sends the object as the JSON body of a POST.
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/goodsFavorite").upJson(jsonObject).execute(new StringCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String msg = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    msg = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON counts as a network error here, so
                    // CollectionListener.Error only sees server refusals.
                    listener.netError();
                }
                if (jsonObject != null) {
                    if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                        // The server's message is dropped on success; the listener always gets
                        // this fixed text.
                        listener.Successful("收藏成功");
                    } else {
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
    public void delCollect(String goodsId, final CollectionListener listener) {
        // The body is the list's toString, so goodsId 42 is sent as the text [42], an array
        // holding one id.
        List<String> list = new ArrayList<>();
        list.add(goodsId);
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/goodsFavorite/delete").upJson(list.toString()).execute(new StringCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String msg = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    msg = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike addCollect, a body that is not JSON reaches Error with an empty
                    // message rather than netError.
                    listener.Error(msg);
                }
                if (jsonObject != null) {
                    if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                        // As in addCollect, a fixed text replaces the server message on success.
                        listener.Successful("取消收藏成功");
                    } else {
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
    public void addCart(JSONObject jsonObject, final GoodsDetailListener listener) {
        // The caller's object is posted through its toString, with no field added or checked here.
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/GoodsCart/addOne").upJson(jsonObject.toString()).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject1 = null;
                String msg = "";
                try {
                    jsonObject1 = new JSONObject(response.body());
                    msg = jsonObject1.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a body that is not JSON, netErro runs, and because jsonObject1 stays
                    // null, neither Successful nor Error follows.
                    listener.netErro();
                }
                if (jsonObject1 != null) {
                    if (StatusCode.REQUEST_SUCCESS == jsonObject1.optInt("code")) {
                        // This calls the Successful(String) overload, so the listener tells a cart
                        // result from a detail result by the argument type.
                        listener.Successful("加入购物车成功");
                    } else {
                        listener.Error(msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure of the cart request reaches the same argument-less netErro
                // as a failed detail load.
                listener.netErro();
            }
        });
    }
}
