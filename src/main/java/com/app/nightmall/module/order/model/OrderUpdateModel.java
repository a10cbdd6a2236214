/*
 * Sends single order changes (deleteOrder, confirmReceived, cancelOrder, refundOrder and a
 * passLock-checked managerOrder) and reports each outcome to a listener. Every request goes
 * through OkGo asynchronously. Every callback follows one pattern: parse the body with org.json,
 * read message, compare code with StatusCode.REQUEST_SUCCESS, then call Successful or Error. The
 * first four methods answer success with fixed Chinese text instead of the server's message.
 * managerOrder takes an OrderManagerListener and passes the server message on. Request failures in
 * every method go to netError.
 */
package com.app.nightmall.module.order.model;

import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.order.contract.OrderUpdateContract;
import com.app.nightmall.module.order.listener.OrderManagerListener;
import com.app.nightmall.module.order.listener.OrderUpdateListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUpdateModel implements OrderUpdateContract.Model {
    @Override
    public void deleteOrder(String id, OrderUpdateListener listener) {
        // Uses an HTTP DELETE with the id as the last path segment. The server message is read but
        // used only when the request is rejected.
        OkGo.<String>delete("https://api.mall.example/nightMall/appApi/order/delete/"+id)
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
                            listener.Error(msg);
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // Success reports fixed text meaning the order was deleted, so any
                                // message the server sent is dropped.
                                listener.Successful("删除订单成功");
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
    public void confirmReceived(String id, OrderUpdateListener listener) {
        // POSTs with no body, so the id travels only in the path.
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/order/confirmReceived/"+id)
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
                            // As in deleteOrder, Error gets empty text when the body is not JSON,
                            // because msg has not been set yet.
                            listener.Error(msg);
                        }

                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // The fixed success text means receipt was confirmed.
                                // RefundScheduleModel.confirmRefundReceived sends the same text
                                // through a different callback.
                                listener.Successful("确认收货成功");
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
    public void cancelOrder(String id, OrderUpdateListener listener) {
        // Same request shape as confirmReceived, sent to the cancel path.
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/order/cancel/"+id)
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
                                // Fixed text meaning the order was cancelled; the server message
                                // is not used on success.
                                listener.Successful("取消订单成功");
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
    public void refundOrder(String id, OrderUpdateListener listener) {
        // POSTs to the refund-order path with the id. RefundScheduleModel.refundOrder sends a
        // DELETE to that same path instead.
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/refundOrder/"+id)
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
                                // Fixed text meaning the refund order was withdrawn.
                                listener.Successful("撤销退款订单成功");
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
    public void managerOrder(String id, String passLock, OrderManagerListener listener) {
        // Same request as OrderManagerModel.managerOrder, but here a body that is not JSON reaches
        // Error with empty text rather than netError.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            // A null id or passLock leaves its key out of the body, because put removes a key
            // given a null value.
            jsonObject.put("passLock",passLock);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post("https://api.mall.example/nightMall/appApi/order")
                .upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This local shadows the request-body object built above.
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
                                // Unlike the four methods above, success here carries the server's
                                // own message, which may be empty.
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


}
