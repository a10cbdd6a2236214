/*
 * Sends the three payment requests with OkGo and reports each result to the PaymentListener passed
 * in. wxUnifiedorder and aliPaySign post a JSON body holding orderId, while getPayType sends a GET
 * with no body. Every response goes through the same steps: the body is parsed as JSON to read
 * code and message, a success code leads to a fastjson parse of the whole body into the matching
 * bean, and anything else goes to Error. Transport failures go to netError. execute returns at
 * once, so results arrive later through the callback, not as return values.
 */
package com.app.nightmall.module.payment.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.payment.bean.PayAliBean;
import com.app.nightmall.module.payment.bean.PayTypeBean;
import com.app.nightmall.module.payment.bean.PayWxBean;
import com.app.nightmall.module.payment.contract.PaymentContract;
import com.app.nightmall.module.payment.listener.PaymentListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentModel implements PaymentContract.Model {
    /**
     * 微信支付
     *
     * @param orderId
     */
    @Override
    public void wxUnifiedorder(String orderId, PaymentListener paymentListener) {
        // The body is a one-key JSON object; for example, orderId "123" gives {"orderId":"123"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://service.nightmall.example/nightMall/appApi/sciPay/wxUnifiedorder")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject object = null;
                        String msg = "";
                        try {
                            // A body that is not a JSON object leaves object null and msg empty,
                            // which ends in Error with an empty message.
                            object = new JSONObject(response.body());
                            msg = object.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (object != null) {
                            // optInt reads a missing or non-numeric code as 0, and optString reads
                            // a missing message as empty; only a code equal to REQUEST_SUCCESS
                            // reaches the bean parse.
                            if (StatusCode.REQUEST_SUCCESS == object.optInt("code")) {

                                // The whole body is parsed again, so the bean's data field takes
                                // the response's data key, and code and message have no field to
                                // land in.
                                PayWxBean payWxBean = JSON.parseObject(response.body(), PayWxBean.class);
                                paymentListener.wxPaySuccess(payWxBean);

                            } else {
                                // For example, a body with a non-success code and message "order
                                // closed" calls Error("order closed").
                                paymentListener.Error(msg);
                            }
                        } else {
                            paymentListener.Error(msg);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's handling runs before netError, which gets no detail
                        // from the response.
                        super.onError(response);
                        paymentListener.netError();
                    }
                });

    }
    /**
     * 支付宝支付
     *
     * @param orderId
     */
    @Override
    public void aliPaySign(String orderId, PaymentListener paymentListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the same orderId body and response handling as wxUnifiedorder; only the
            // endpoint and the bean differ.
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://service.nightmall.example/nightMall/appApi/pay/aliPaySign")
                .upJson(jsonObject.toString())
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
                        }
                        if (object != null) {
                            if (StatusCode.REQUEST_SUCCESS == object.optInt("code")) {

                                // On success the listener gets a PayAliBean whose getData is empty
                                // if the body had no data key.
                                PayAliBean payAliBean = JSON.parseObject(response.body(), PayAliBean.class);
                                paymentListener.aliPaySuccess(payAliBean);

                            } else {
                                paymentListener.Error(msg);
                            }
                        } else {
                            paymentListener.Error(msg);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        paymentListener.netError();
                    }
                });

    }

    /**
     * 支付通道
     *
     * @param paymentListener
     */
    @Override
    public void getPayType(PaymentListener paymentListener) {
        // A GET with no parameters; unlike the two pay requests it needs no order id.
        OkGo.<String>get("https://service.nightmall.example/nightMall/appApi/cashier")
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
                        }
                        if (object != null) {
                            if (StatusCode.REQUEST_SUCCESS == object.optInt("code")) {

                                // A response with no data key still gives a usable bean, since
                                // PayTypeBean.getData returns an empty list.
                                PayTypeBean payTypeBean = JSON.parseObject(response.body(), PayTypeBean.class);
                                paymentListener.getPayTypeSuccess(payTypeBean);
                            } else {
                                paymentListener.Error(msg);
                            }
                        } else {
                            paymentListener.Error(msg);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures of the cashier request also go to netError, with the same
                        // signature as the pay requests, so netError alone does not say which
                        // request failed.
                        paymentListener.netError();
                    }
                });

    }

}
