/*
 * Builds and sends the cart module's order-confirmation HTTP calls through OkGo, and turns each
 * asynchronous reply into a call on a listener. Seven of the nine methods turn the same cart list
 * into a goodsList array, most of them adding addressId and userPointFlag, and post it as a JSON
 * body; the other two are plain GETs. Each reply is first read with org.json to check its
 * envelope. On success it is then parsed again by fastjson into a bean, cut down to one string,
 * replaced by null, or passed on raw. The class holds no state, so each call stands alone and
 * calls may come in any order.
 */
package com.app.nightmall.module.cart.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.cart.bean.CommitOrderBean;
import com.app.nightmall.module.cart.bean.CommitSecOrderBean;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.app.nightmall.module.cart.bean.DefaultAddressBean;
import com.app.nightmall.module.cart.bean.PointBean;
import com.app.nightmall.module.cart.contract.OrderConfirmContract;
import com.app.nightmall.module.cart.listener.OrderConfirmListener;
import com.app.nightmall.module.order.listener.PreventScriptListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the order-confirmation requests and routes each reply to a listener. Every reply is read
 * as a JSON envelope with "code" and "message", and only code 200 counts as success. Transport
 * failures go to netError.
 */
public class OrderConfirmModel implements OrderConfirmContract.Model {
    /**
     * Asks for the member's default address with a GET that carries no parameters of its own; the
     * reply ends in defaultAddressSuccessful, Error or netError.
     */
    @Override
    public void defaultAddress(OrderConfirmListener listener) {
        // execute returns at once and onSuccess or onError runs later, so code after this call
        // cannot count on the address being loaded.
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/memberAddress/defaultAddress").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // obj doubles as a flag: it stays null only when the body cannot be read as a JSON
                // object.
                JSONObject obj = null;
                // message starts empty, and optString also gives an empty string when the reply
                // has no message field, so Error always gets a non-null string.
                String message = "";
                try {
                    obj = new JSONObject(response.body());
                    message = obj.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.netError();
                }
                // If the body was not a JSON object, obj stays null; netError has already been
                // called above, so the call just ends here.
                if (obj == null) return;
                // optInt falls back to 0 when code is missing or not a number, so such a reply
                // takes the Error branch unless REQUEST_SUCCESS is itself 0.
                if (StatusCode.REQUEST_SUCCESS  ==  obj.optInt("code")) {
                    // fastjson parses the whole body again, envelope included, so the bean is
                    // filled from the top-level fields of the reply, not from a nested part.
                    DefaultAddressBean data = JSON.parseObject(response.body(),DefaultAddressBean.class);
                    listener.defaultAddressSuccessful(data);
                }else{
                    listener.Error(message);
                }
            }

            // Handles failures that StringCallBack reports as errors; the base handler runs first,
            // then the listener is told about the network failure.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netError();
            }
        });
    }

    /**
     * Posts the cart lines to order/point and hands the parsed PointBean to PointSuccessful;
     * unlike the other POSTs, this body holds only goodsList, with no address or point flag.
     */
    @Override
    public void getPoint(List<ConfirmOrderBean> orderList, OrderConfirmListener listener) {
        // Each ConfirmOrderBean becomes one object with goodsCartId, goodsCount, goodsId and
        // goodsSpecId, put at its own list index, so the array keeps the list's order; a two-line
        // cart gives {"goodsList":[{...},{...}]}, and an empty list sends an empty array.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // A null orderList throws NullPointerException, which the JSONException catch below
            // does not stop, so no request is sent in that case.
            for (int i = 0; i < orderList.size(); i++){
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("goodsCartId",orderList.get(i).getId());
                jsonObject1.put("goodsCount",orderList.get(i).getCount());
                jsonObject1.put("goodsId",orderList.get(i).getGoodsId());
                jsonObject1.put("goodsSpecId",orderList.get(i).getGoodsSpecificationId());
                jsonArray.put(i, jsonObject1);
            }
            jsonObject.put("goodsList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // upJson sends the serialized object as the request body with a JSON content type.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/order/point")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = null;
                        String message = "";
                        try {
                            obj = new JSONObject(response.body());
                            message = obj.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Here a body that is not JSON goes to Error rather than netError, and
                            // message is still empty at that point because optString never ran.
                            listener.Error(message);
                        }
                        if (obj == null) return;
                        if (StatusCode.REQUEST_SUCCESS  ==  obj.optInt("code")) {
                            // As with the address, PointBean is filled from the whole reply body,
                            // not only from a data field.
                            PointBean data = JSON.parseObject(response.body(),PointBean.class);
                            listener.PointSuccessful(data);
                        }else{
                            // Any parsed reply whose code is not REQUEST_SUCCESS ends here with
                            // the server's message text.
                            listener.Error(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.netError();
                    }
                });
    }

    /**
     * Places the order: posts address, cart lines and point flag to order/add, and passes the
     * parsed CommitOrderBean to commitOrderSuccessful.
     */
    @Override
    public void commitOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag,OrderConfirmListener listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < orderList.size(); i++){
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("goodsCartId",orderList.get(i).getId());
                jsonObject1.put("goodsCount",orderList.get(i).getCount());
                jsonObject1.put("goodsId",orderList.get(i).getGoodsId());
                jsonObject1.put("goodsSpecId",orderList.get(i).getGoodsSpecificationId());
                jsonArray.put(i, jsonObject1);
            }
            // org.json's put removes the key when the value is null, so a null addressId or
            // userPointFlag is left out of the body rather than sent as null.
            jsonObject.put("addressId",addressId);
            jsonObject.put("goodsList", jsonArray);
            jsonObject.put("userPointFlag", userPointFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/order/add")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = null;
                        String message = "";
                        try {
                            obj = new JSONObject(response.body());
                            message = obj.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // In this method an unreadable reply is reported as netError, as in
                            // defaultAddress.
                            listener.netError();
                        }
                        if (obj == null) return;
                        if (StatusCode.REQUEST_SUCCESS  ==  obj.optInt("code")) {
                            // The full reply body becomes the CommitOrderBean, so any order
                            // details the listener needs must sit among the fields that bean maps.
                            CommitOrderBean data = JSON.parseObject(response.body(),CommitOrderBean.class);
                            listener.commitOrderSuccessful(data);
                        }else{
                            listener.Error(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.netError();
                    }
                });
    }

    /**
     * Queries the default memberIdCardInfo record with a GET; only the outcome is reported,
     * because the body is never parsed into a bean.
     */
    @Override
    public void defaultAuth(OrderConfirmListener listener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/memberIdCardInfo/default").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject obj = null;
                String message = "";
                try {
                    obj = new JSONObject(response.body());
                    message = obj.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable body goes to Error with the still-empty message, not to
                    // netError.
                    listener.Error(message);
                }
                if (obj == null) return;
                if (StatusCode.REQUEST_SUCCESS  ==  obj.optInt("code")) {
                    // The listener receives null, so its handler must not dereference the
                    // argument; only the fact of success is carried.
                    listener.defaultAuthSuccessful(null);
                }else{
                    listener.Error(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netError();
            }
        });
    }

    /**
     * Posts the same payload as commitOrder to goods/buyGoodsByIsOnSale; success is reported with
     * the server's message text instead of a bean.
     */
    @Override
    public void GoodsIsOnSale(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < orderList.size(); i++){
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("goodsCartId",orderList.get(i).getId());
                jsonObject1.put("goodsCount",orderList.get(i).getCount());
                jsonObject1.put("goodsId",orderList.get(i).getGoodsId());
                jsonObject1.put("goodsSpecId",orderList.get(i).getGoodsSpecificationId());
                jsonArray.put(i, jsonObject1);
            }
            jsonObject.put("addressId",addressId);
            jsonObject.put("goodsList", jsonArray);
            jsonObject.put("userPointFlag", userPointFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the endpoint differs from commitOrder's request; the body is built the same way.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/goods/buyGoodsByIsOnSale")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = null;
                        String message = "";
                        try {
                            obj = new JSONObject(response.body());
                            message = obj.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // As in commitOrder, a reply that is not JSON counts as a network
                            // failure here.
                            listener.netError();
                        }
                        if (obj == null) return;
                        if (StatusCode.REQUEST_SUCCESS  ==  obj.optInt("code")) {
                            // The message field, not data, is what goodsIsOnSaleSuccessful
                            // receives; a reply without message gives it an empty string.
                            listener.goodsIsOnSaleSuccessful(message);
                        }else{
                            listener.Error(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.netError();
                    }
                });


    }

    /**
     * Posts the order payload to order/seckill and, on success, passes the data field on as a
     * string.
     */
    @Override
    public void secKillOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < orderList.size(); i++){
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("goodsCartId",orderList.get(i).getId());
                jsonObject1.put("goodsCount",orderList.get(i).getCount());
                jsonObject1.put("goodsId",orderList.get(i).getGoodsId());
                jsonObject1.put("goodsSpecId",orderList.get(i).getGoodsSpecificationId());
                jsonArray.put(i, jsonObject1);
            }
            jsonObject.put("addressId",addressId);
            jsonObject.put("goodsList", jsonArray);
            jsonObject.put("userPointFlag", userPointFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body matches commitOrder's, so the same cart list and flags can be sent to either
        // endpoint.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/order/seckill")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = null;
                        String message = "";
                        try {
                            obj = new JSONObject(response.body());
                            message = obj.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // As in getPoint, an unreadable body goes to Error with an empty
                            // message.
                            listener.Error(message);
                        }
                        if (obj == null) return;
                        if (StatusCode.REQUEST_SUCCESS  ==  obj.optInt("code")) {
                            // optString gives the text form of the data value, or an empty string
                            // when data is absent, so the listener gets a string even if the
                            // server sends a nested object.
                            listener.secKillOrderSuccess(obj.optString("data"));
                        }else{
                            listener.Error(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.netError();
                    }
                });


    }

    /**
     * Posts the same payload to order/result and passes the fully parsed CommitSecOrderBean to
     * secKillResultSuccess; the request carries only the cart payload, with no value taken from an
     * earlier secKillOrder reply.
     */
    @Override
    public void secKillResult(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < orderList.size(); i++){
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("goodsCartId",orderList.get(i).getId());
                jsonObject1.put("goodsCount",orderList.get(i).getCount());
                jsonObject1.put("goodsId",orderList.get(i).getGoodsId());
                jsonObject1.put("goodsSpecId",orderList.get(i).getGoodsSpecificationId());
                jsonArray.put(i, jsonObject1);
            }
            jsonObject.put("addressId",addressId);
            jsonObject.put("goodsList", jsonArray);
            jsonObject.put("userPointFlag", userPointFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call sends one request; any repeated polling of this result has to be driven by the
        // caller.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/order/result")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = null;
                        String message = "";
                        try {
                            obj = new JSONObject(response.body());
                            message = obj.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable body is reported through Error, as in secKillOrder.
                            listener.Error(message);
                        }
                        if (obj == null) return;
                        if (StatusCode.REQUEST_SUCCESS  ==  obj.optInt("code")) {
                            // Only the success branch parses the body into CommitSecOrderBean;
                            // other codes give the listener just the message.
                            CommitSecOrderBean data = JSON.parseObject(response.body(),CommitSecOrderBean.class);
                            listener.secKillResultSuccess(data);
                        }else{
                            listener.Error(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.netError();
                    }
                });


    }

    /**
     * Posts the order payload to order/preventScript and reports to a PreventScriptListener rather
     * than the OrderConfirmListener the other methods use.
     */
    @Override
    public void preventScript(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, PreventScriptListener listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < orderList.size(); i++){
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("goodsCartId",orderList.get(i).getId());
                jsonObject1.put("goodsCount",orderList.get(i).getCount());
                jsonObject1.put("goodsId",orderList.get(i).getGoodsId());
                jsonObject1.put("goodsSpecId",orderList.get(i).getGoodsSpecificationId());
                jsonArray.put(i, jsonObject1);
            }
            jsonObject.put("addressId",addressId);
            jsonObject.put("goodsList", jsonArray);
            jsonObject.put("userPointFlag", userPointFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built exactly as in commitOrder, so this check and the order itself see the
        // same cart data.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/order/preventScript")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = null;
                        String message = "";
                        try {
                            obj = new JSONObject(response.body());
                            message = obj.optString("message");
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged here, so the listener gets no
                            // call at all for it, neither netError nor a callback.
                            e.printStackTrace();
                        }
                        if (obj == null) return;
                        // The raw body is handed over whatever its code
                        listener.preventScriptCallback(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures still reach netError, here on the other listener
                        // type.
                        super.onError(response);
                        listener.netError();
                    }
                });


    }

    /**
     * Posts the order payload to order/add/sec and on success passes the data field on as a
     * string, in the same way as secKillOrder.
     */
    @Override
    public void addSecOrder(String addressId, List<ConfirmOrderBean> orderList, String userPointFlag, OrderConfirmListener listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < orderList.size(); i++){
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("goodsCartId",orderList.get(i).getId());
                jsonObject1.put("goodsCount",orderList.get(i).getCount());
                jsonObject1.put("goodsId",orderList.get(i).getGoodsId());
                jsonObject1.put("goodsSpecId",orderList.get(i).getGoodsSpecificationId());
                jsonArray.put(i, jsonObject1);
            }
            jsonObject.put("addressId",addressId);
            jsonObject.put("goodsList", jsonArray);
            jsonObject.put("userPointFlag", userPointFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same body as the other order posts; only the path selects this variant.
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/order/add/sec")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = null;
                        String message = "";
                        try {
                            obj = new JSONObject(response.body());
                            message = obj.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable body reaches Error with an empty message rather than
                            // netError.
                            listener.Error(message);
                        }
                        if (obj == null) return;
                        if (StatusCode.REQUEST_SUCCESS  ==  obj.optInt("code")) {
                            // A missing data field gives addSecOrderSuccess an empty string, so
                            // the listener should check it before using it as an identifier.
                            listener.addSecOrderSuccess(obj.optString("data"));
                        }else{
                            listener.Error(message);
                        }
                    }

                    // As elsewhere, failures that StringCallBack reports go to netError after the
                    // base handler has run.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.netError();
                    }
                });


    }


}
