/*
 * Loads an order's detail and its first logistics record, each through its own asynchronous OkGo
 * GET, and routes the outcome to one OrderDetailListener. Both callbacks parse the body with
 * org.json to check code and message. On success they map the whole body with fastjson into a
 * bean. The two requests keep their failures apart: detail problems go to Error, logistics
 * problems go to getLogisticsError, and a request failure of either goes to netError. The two
 * methods share no state and can be called in either order.
 */
package com.app.nightmall.module.order.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.order.bean.OrderDetailBean;
import com.app.nightmall.module.order.bean.OrderDetailLogisBean;
import com.app.nightmall.module.order.contract.OrderDetailContract;
import com.app.nightmall.module.order.listener.OrderDetailListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public void getOrderDetail(String id, OrderDetailListener listener) {
        // The id is appended to the order path unchanged, with no query parameters.
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/order/"+id)
                .execute(new StringCallBack() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String msg="";
                        try {
                            // A body that is not JSON leaves jsonObject null, and the
                            // listener is told through Error.
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // msg is still the empty initial value here, because parsing failed
                            // before message was read.
                            listener.Error(msg);
                        }

                        if (jsonObject != null) {
                            // A missing code reads as 0 through optInt. Any value other than
                            // REQUEST_SUCCESS is treated as a rejection and passed on with the
                            // server's message.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // The full body is mapped onto OrderDetailBean, so the bean's
                                // fields must match the whole response rather than a nested part.
                                OrderDetailBean  bean = JSON.parseObject(response.body(), OrderDetailBean.class);
                                listener.getOrderDetailSuccessful(bean);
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
     * Unlike getOrderDetail, the order code is sent as an orderNo query parameter. Both a body
     * that is not JSON and a rejected code go to getLogisticsError, not Error.
     */
    @Override
    public void getLogistics(String orderCode, OrderDetailListener listener) {
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/logistics/first")
                .params("orderNo",orderCode)
                .execute(new StringCallBack() {

                    // Holds the logistics bean parsed for this one request. Each getLogistics call
                    // creates a fresh callback, so nothing carries over between calls.
                    private OrderDetailLogisBean bean;

                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String msg="";
                        try {
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // msg is still empty at this point, so getLogisticsError receives
                            // empty text for a body that is not JSON.
                            listener.getLogisticsError(msg);
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                bean = JSON.parseObject(response.body(), OrderDetailLogisBean.class);
                                listener.getLogisticsSuccessful(bean);
                            }else{
                                listener.getLogisticsError(msg);
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Request failures share netError with getOrderDetail, so the listener
                        // cannot tell from this callback alone which of the two requests failed.
                        listener.netError();
                    }
                });
    }


}
