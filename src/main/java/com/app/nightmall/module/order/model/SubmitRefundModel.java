/*
 * Wraps three refund-order server calls made with OkGo, each reporting its outcome to the
 * SubmitRefundListener the caller passes in. Every success body is first read with org.json only
 * to get "message" and "code". A code equal to StatusCode.REQUEST_SUCCESS leads to that call's
 * success callback; any other code leads to Error(message). Transport or HTTP failures reach
 * onError and become netError. getRefundReason sends query parameters, while commitRefund and
 * getRefundMoneyPoint post the caller's JSON string unchanged as the request body.
 */
package com.app.nightmall.module.order.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.order.bean.RefundMoneyBean;
import com.app.nightmall.module.order.bean.RefundTypeBean;
import com.app.nightmall.module.order.contract.SubmitRefundContract;
import com.app.nightmall.module.order.listener.SubmitRefundListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitRefundModel implements SubmitRefundContract.Model {

    @Override
    public void getRefundReason(String refundType, String returnState, SubmitRefundListener listener) {
        OkGo.<String>get("https://service.shop.example/nightMall/appApi/refundOrder/reasonType")
                .params("refundType", refundType)
                .params("returnState", returnState)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String message = "";
                        JSONObject jsonObject = null;
                        try {
                            // If the body is not JSON, jsonObject stays null and the listener gets
                            // netError.
                            jsonObject = new JSONObject(response.body());
                            // optString gives an empty string when "message" is absent, so Error
                            // may receive "" rather than null.
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }
                        if (jsonObject != null) {
                            // optInt yields 0 when "code" is missing or not numeric, so such a
                            // body is compared as code 0 like any other value.
                            int code = jsonObject.optInt("code");
                            if (StatusCode.REQUEST_SUCCESS == code) {

                                // The body is parsed a second time, this time with fastjson, and
                                // the whole response maps onto RefundTypeBean rather than a single
                                // data field.
                                RefundTypeBean refundTypeBean = JSON.parseObject(response.body(), RefundTypeBean.class);
                                listener.getRefundReasonSuccessful(refundTypeBean);
                            } else {
                                listener.Error(message);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's onError runs first, and then the listener is told
                        // about the network failure.
                        super.onError(response);
                        listener.netError();
                    }
                });
    }

    @Override
    public void commitRefund(String json, SubmitRefundListener listener) {
        OkGo.<String>post("https://service.shop.example/nightMall/appApi/refundOrder/add")
                .upJson(json)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String message = "";
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }
                        // This check is what stops a non-JSON body, which has already been
                        // reported through netError, from also reaching Error.
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("code");
                            if (StatusCode.REQUEST_SUCCESS == code) {
                                listener.Successful(message);
                            } else {
                                listener.Error(message);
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
    public void getRefundMoneyPoint(String json, SubmitRefundListener listener) {
        OkGo.<String>post("https://service.shop.example/nightMall/appApi/refundOrder/refundMoneyPoint")
                .upJson(json)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String message = "";
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("code");
                            if (StatusCode.REQUEST_SUCCESS == code) {
                                // As with the refund reasons, the full response body is mapped
                                // onto the bean.
                                RefundMoneyBean refundMoneyBean = JSON.parseObject(response.body(), RefundMoneyBean.class);
                                listener.getRefundMoneySuccessful(refundMoneyBean);
                            } else {
                                listener.Error(message);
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
