/*
 * Drives refund-progress requests for one RefundScheduleListener: loading a refund order's detail,
 * posting a caller-built payload in addExpressCode, cancelling the refund, and confirming receipt.
 * Each request is an asynchronous OkGo call with its own HTTP verb (GET, POST, DELETE and PUT).
 * Each callback parses the body with org.json, checks code and message, and calls the listener
 * method tied to that request. Rejected codes and bodies that are not JSON go to Error, and
 * request failures go to netError. Only the detail request builds a bean.
 */
package com.app.nightmall.module.order.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.order.bean.RefundOrderBean;
import com.app.nightmall.module.order.contract.RefundScheduleContract;
import com.app.nightmall.module.order.listener.RefundScheduleListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundScheduleModel implements RefundScheduleContract.Model {
    /**
     * The id is sent twice: once in the path and once as a refundOrderId query parameter.
     */
    @Override
    public void getRefundScheduleDetail(String id, RefundScheduleListener listener) {
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/refundOrder/"+id)
                .params("refundOrderId", id)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String msg="";
                        try {
                            // A body that is not JSON leaves jsonObject null, and Error gets
                            // an empty message.
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // msg is still empty here, so Error gets empty text for a body that is
                            // not JSON.
                            listener.Error(msg);
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // The full body is mapped onto RefundOrderBean and handed to
                                // RefundScheduleSuccessful.
                                RefundOrderBean  bean = JSON.parseObject(response.body(), RefundOrderBean.class);
                                listener.RefundScheduleSuccessful(bean);
                            }else{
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
     * json must already be serialized, and it is posted unchanged through upJson to the addAddress
     * path.
     */
    @Override
    public void addExpressCode(String json, RefundScheduleListener listener) {
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/refundOrder/addAddress")
                .upJson(json)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String msg="";
                        try {
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures reach Error with an empty message, the same as in the
                            // other methods here.
                            listener.Error(msg);
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // This request reports through Success rather than one of the
                                // named success methods, and it carries the server message.
                                listener.Success(msg);
                            }else{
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
     * Cancels the refund with an HTTP DELETE on the refund-order path.
     * OrderUpdateModel.refundOrder POSTs to that same path.
     */
    @Override
    public void refundOrder(String id, RefundScheduleListener listener) {
        OkGo.<String>delete("https://api.mall.example/nightMall/appApi/refundOrder/"+id)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String msg="";
                        try {
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.Error(msg);
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // The server message is passed on unchanged, so it may be empty.
                                listener.RefundOrderSuccessful(msg);
                            }else{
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
     * Uses PUT with the id in the query string and no body.
     */
    @Override
    public void confirmRefundReceived(String id, RefundScheduleListener listener) {
        OkGo.<String>put("https://api.mall.example/nightMall/appApi/refundOrder/confirm?id="+id)
                .execute(new StringCallBack() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String msg="";
                        try {
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // msg has not been read yet, so this Error carries empty text.
                            listener.Error(msg);
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // Fixed text meaning receipt was confirmed replaces the server
                                // message on success.
                                listener.ConfirmRefundOrderSuccessful("确认收货成功");
                            }else{
                                listener.Error(msg);
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Request failures from all four methods share this netError, so the
                        // listener cannot tell them apart from this callback.
                        listener.netError();
                    }
                });
    }
}
