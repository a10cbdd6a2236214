/*
 * Sends the cart's HTTP requests with OkGo and turns each reply into one listener callback. Most
 * methods build a JSON body from their arguments, start the call asynchronously and return at
 * once. The anonymous StringCallBack then parses the body and reads message and code, calling a
 * success method when code equals StatusCode.REQUEST_SUCCESS and Error otherwise. HTTP failures go
 * to netError. The class holds no state, and nothing orders the callbacks of calls that overlap.
 */
package com.app.nightmall.module.cart.model;

import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.cart.contract.CartContract;
import com.app.nightmall.module.cart.listener.CartListener;
import com.app.nightmall.module.mine.listener.CollectionListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartModel implements CartContract.Model {

    @Override
    public void addCollect(List<String> goodsIds, CollectionListener listener) {
        // Each id becomes its own object, e.g. ids ["7","9"] give
        // [{"goodsId":"7"},{"goodsId":"9"}]; an empty list sends [].
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < goodsIds.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("goodsId", goodsIds.get(i));
                jsonArray.put(i, object);
            }
        } catch (JSONException e) {
            // The exception is only printed, and the request still goes out with whatever had been
            // built.
            e.printStackTrace();
        }
        OkGo.<String>post("https://service.shop.example/nightMall/appApi/goodsFavorite/createAll")
                .upJson(jsonArray.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Left null when the body is not valid JSON; the null check below then
                        // skips the code test, so a parse failure yields exactly one callback.
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Here and in getCartList, a body that cannot be parsed is reported
                            // like a network failure; the other three methods report it through
                            // Error.
                            listener.netError();
                        }
                        if (jsonObject != null) {
                            // optInt gives 0 when code is missing or not numeric, and that 0 is
                            // what gets compared.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code"))
                                listener.Successful(message);
                            else
                                listener.Error(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base class's handler runs first, then the listener is told; the
                        // reply's message is not read on this path.
                        super.onError(response);
                        listener.netError();
                    }
                });
    }

    @Override
    public void getCartList(CartListener listener) {
        // Sends no body; the whole list comes back in the reply's data field.
        OkGo.<String>get("https://service.shop.example/nightMall/appApi/GoodsCart")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }
                        if (jsonObject != null) {
                            // optJSONObject yields null when data is absent or not an object, so
                            // getListSuccessful may receive null.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code"))
                                listener.getListSuccessful(jsonObject.optJSONObject("data"));
                            else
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

    @Override
    public void updateCheckFlag(List<String> Ids, String flag, CartListener listener) {
        // For Ids ["3","5"] and flag "x" the body is {"checkFlag":"x","ids":["3","5"]}. The ids go
        // as plain strings, not wrapped in objects as in addCollect.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("checkFlag", flag);
            JSONArray array = new JSONArray();
            // An empty Ids list sends an empty ids array; a null list throws NullPointerException
            // before any request is made.
            for (int i = 0; i < Ids.size(); i++) {
                array.put(i, Ids.get(i));
            }
            jsonObject.put("ids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://service.shop.example/nightMall/appApi/GoodsCart/updateCheckFlag")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Shadows the request body of the same name; from here on it means the
                        // parsed reply.
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // message is still empty here because parsing failed before it was
                            // set, so Error receives "".
                            listener.Error(message);
                        }
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code"))
                                listener.Successful(message);
                            else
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

    @Override
    public void deleteGoodsCarts(List<String> Ids, CartListener listener) {
        // The body holds only the ids as plain strings, e.g. {"ids":["3","5"]}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Ids.size(); i++) {
                array.put(i, Ids.get(i));
            }
            jsonObject.put("ids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://service.shop.example/nightMall/appApi/GoodsCart/deleteGoodsCarts")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // As in updateCheckFlag, a parse failure reaches Error with an empty
                            // message.
                            listener.Error(message);
                        }
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code"))
                                listener.Successful(message);
                            else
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

    @Override
    public void changeCartInfo(JSONObject goodsCart, CartListener listener) {
        // Sent with PUT, and the caller's object is the body as given; nothing is added to it or
        // checked here.
        OkGo.<String>put("https://service.shop.example/nightMall/appApi/GoodsCart")
                .upJson(goodsCart)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.Error(message);
                        }
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code"))
                                listener.Successful(message);
                            else
                                listener.Error(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only an HTTP-level failure lands here; a reply the server marks as
                        // failed goes through Error instead.
                        listener.netError();
                    }
                });
    }
}
