/*
 * Fetches the logistics record for one order with a single asynchronous GET, passing orderCode as
 * a query parameter, and reports the outcome to a LogisticsInfoListener. Failures split two ways.
 * Transport failures and bodies that are not JSON go to netError. A parsed body whose code is not
 * StatusCode.REQUEST_SUCCESS goes to Error with the server's message.
 */
package com.app.nightmall.module.mine.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.mine.bean.LogisticsBean;
import com.app.nightmall.module.mine.listener.LogisticsInfoListener;
import com.app.nightmall.module.order.contract.LogisticsInfoContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsInfoModel implements LogisticsInfoContract.Model {
    @Override
    public void getLogisticsInfo(String orderCode, LogisticsInfoListener listener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/order/logistics")
                .params("orderCode",orderCode)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String message = null;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }
                        // A body that is not JSON leaves jsonObject null; the listener was
                        // already told through netError above.
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                // The body is parsed twice: org.json reads it only to check the
                                // code, then fastjson maps the full body onto LogisticsBean.
                                LogisticsBean logisticsBean = JSON.parseObject(response.body(), LogisticsBean.class);
                                listener.getLogisticsInfoSuccessful(logisticsBean);
                            } else {
                                // message comes from optString, so a body without a message key
                                // passes an empty string here.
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
