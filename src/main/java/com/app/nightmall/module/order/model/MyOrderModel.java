/*
 * Fetches one page of orders, filtered by name and status, and reports the result to a
 * MyOrderListener. The GET runs asynchronously through OkGo, so the listener is called later from
 * the StringCallBack rather than before getMyOrder returns. The callback parses the body once with
 * org.json to read code and message. Only when the code matches StatusCode.REQUEST_SUCCESS does it
 * parse the same body again with fastjson into a MyOrderBean.
 */
package com.app.nightmall.module.order.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.order.bean.MyOrderBean;
import com.app.nightmall.module.order.contract.MyOrderContract;
import com.app.nightmall.module.order.listener.MyOrderListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderModel implements MyOrderContract.Model {
    /**
     * page and size are sent exactly as given, and results are always requested newest first by
     * createTime.
     */
    @Override
    public void getMyOrder(String name, String status,int page, int size, MyOrderListener listener) {
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/order/my")
                .params("status", status)
                .params("name", name)
                .params("page", page)
                .params("size", size)
                .params("sort","createTime,desc")
                .execute(new StringCallBack() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        // optString gives an empty string when message is absent, so Error can
                        // receive empty text.
                        String msg="";
                        try {
                            // If the body is not JSON, jsonObject stays null and netError is
                            // reported to the listener.
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }

                        // The null check stops a parse failure, already reported above, from also
                        // reaching Error, so one bad body yields one listener call rather than
                        // two.
                        if (jsonObject != null) {
                            // optInt reads a missing or non-numeric code as 0, and any value other
                            // than REQUEST_SUCCESS takes the Error branch.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // The whole body, not just a data field, is mapped onto
                                // MyOrderBean.
                                MyOrderBean  bean = JSON.parseObject(response.body(), MyOrderBean.class);
                                listener.Successful(bean);
                            }else{
                                listener.Error(msg);
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // The base callback handles the failure first, then the listener hears
                        // netError.
                        super.onError(response);
                        listener.netError();
                    }
                });
    }
}
