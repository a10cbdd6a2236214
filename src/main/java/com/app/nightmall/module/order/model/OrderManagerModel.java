/*
 * Runs three order-management requests for an OrderManagerListener: posting an id with a passLock,
 * asking for an order's pass state, and fetching refundable goods. Each is an asynchronous OkGo
 * call whose callback reads code and message with org.json and then picks one listener method. The
 * post returns the server message, the pass-state request returns the raw data field as text, and
 * the refundable-goods request maps the body into a RefundableGoodsBean. The first two both answer
 * through Successful(String), so a caller has to track which request it made.
 */
package com.app.nightmall.module.order.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.order.bean.RefundableGoodsBean;
import com.app.nightmall.module.order.contract.OrderManagerContract;
import com.app.nightmall.module.order.listener.OrderManagerListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManagerModel implements OrderManagerContract.Model {
    /**
     * The JSON body is built before the request is sent, and passLock is passed through unchanged.
     */
    @Override
    public void managerOrder(String id, String passLock, OrderManagerListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null id or passLock leaves its key out of the body, because org.json's put removes
            // a key when given a null value.
            jsonObject.put("id",id);
            jsonObject.put("passLock",passLock);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is sent as JSON text through upJson. OrderUpdateModel.managerOrder posts the
        // same body to the same endpoint.
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/order")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This local shadows the request-body object above and holds only the
                        // parsed response.
                        JSONObject jsonObject = null;
                        String msg="";
                        try {
                            // A body that is not JSON goes to netError.
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON goes to netError here, while
                            // checkRefundGoods reports the same case through Error.
                            listener.netError();
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // On success the listener gets the server's message text, not a
                                // bean.
                                listener.Successful(msg);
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

    @Override
    public void orderPassState(String id, OrderManagerListener listener) {
        // The id is concatenated into the query string instead of being added through params.
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/refundOrder/orderPassState?id="+id)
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
                            listener.netError();
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // optString returns the data value as text: a string as it is, an
                                // object or array as its JSON text, and an empty string when the
                                // field is absent.
                                String data = jsonObject.optString("data");
                                // Successful(String) is shared with managerOrder, so the listener
                                // gets data text here and message text there.
                                listener.Successful(data);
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

    @Override
    public void checkRefundGoods(String id, OrderManagerListener listener) {
        // The id forms the last path segment of the refundable-goods path.
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/refundOrder/refundableGoods/"+id)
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
                            // msg is still empty because parsing failed before message was read,
                            // so Error gets empty text for a body that is not JSON.
                            listener.Error(msg);
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // The full body is mapped onto RefundableGoodsBean, and the bean
                                // overload of Successful is the one chosen.
                                RefundableGoodsBean bean = JSON.parseObject(response.body(),RefundableGoodsBean.class);
                                listener.Successful(bean);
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


}
