/*
 * Lists, deletes and sets the default delivery address through OkGo, sending each outcome to a
 * DeliveryAddressListener. All three callbacks read code and message with org.json and treat a
 * code equal to StatusCode.REQUEST_SUCCESS as success. Failure routing differs by call. A body
 * that is not JSON goes to netError when listing, but to Error with an empty message when deleting
 * or setting the default. Transport failures go to netError in every method.
 */
package com.app.nightmall.module.mine.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.mine.bean.AddressBean;
import com.app.nightmall.module.mine.contract.DeliveryAddressContract;
import com.app.nightmall.module.mine.listener.DeliveryAddressListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryAddressModel implements DeliveryAddressContract.Model {
    @Override
    public void getAddressList(DeliveryAddressListener listener) {
        // A GET with no parameters or body.
        GetRequest<String> request = OkGo.<String>get("https://api.mall.example/nightMall/appApi/memberAddress/list");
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
                // If the body cannot be parsed, object is null and netError has already been called.
                if (object != null) {
                    int code = object.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // fastjson maps the whole body onto AddressBean only after the code check
                        // passes.
                        AddressBean bean = JSON.parseObject(response.body(), AddressBean.class);
                        listener.getDeliveryAddressSuccessful(bean);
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
    public void delAddress(String id, DeliveryAddressListener listener) {
        // id becomes the last path segment of a DELETE request that has no body.
        OkGo.<String>delete("https://api.mall.example/nightMall/appApi/memberAddress/"+id)
                 .execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = null;
                String msg = "";

                try {
                    object = new JSONObject(response.body());
                    msg = object.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // msg is still empty at this point, so Error receives an empty string.
                    listener.Error(msg);
                }
                if (object != null) {
                    int code = object.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        listener.Successful(msg);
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

    /**
     * Marks an address as default by sending a PUT to the update endpoint used by
     * AddAddressModel.updateAddressInfo. The body holds only id and defaultFlag, with no address
     * or card fields.
     */
    @Override
    public void defaultAddressInfo(String id, DeliveryAddressListener listener) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("id", id);
            // "1" is sent as a string, matching the string defaultFlag that the add and update
            // requests pass through.
            obj.put("defaultFlag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PutRequest<String> request = OkGo.<String>put("https://api.mall.example/nightMall/appApi/memberAddress/updateWithIdCardInfo")
                .upJson(obj);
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
                    listener.Error(msg);
                }
                if (object != null) {
                    int code = object.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // Successful carries the server's message, not a fixed one as in
                        // CollectionModel.
                        listener.Successful(msg);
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
}
