/*
 * Fetches the system and logistics messages over HTTP with OkGo and marks single messages read.
 * Each response becomes a single MessageListener call. Every method follows the same steps: read
 * the body as JSON, take its code and message fields, and compare the code with
 * StatusCode.REQUEST_SUCCESS. The two fetches then map the whole body into a bean with fastjson,
 * while the two reads pass on only the message text. Transport failures arrive in onError and
 * become netError.
 */
package com.app.nightmall.module.message.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.message.bean.MessageLogisticsBean;
import com.app.nightmall.module.message.bean.MessageSystemBean;
import com.app.nightmall.module.message.contract.MessageContract;
import com.app.nightmall.module.message.listener.MessageListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel implements MessageContract.Model {
    /**
     * Holds no fields, so one instance keeps no state between requests.
     */
    public MessageModel() {
    }

    @Override
    public void getSystemMessage(MessageListener listener) {
        // GET with no parameters; OkGo runs it asynchronously, so this method returns before the
        // callback below calls the listener.
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/systemMessage")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If the body is not valid JSON, jsonObject stays null and netError
                        // is called.
                        JSONObject jsonObject = null;
                        // Stays empty if parsing throws; optString also yields an empty string
                        // when the field is absent.
                        String bodyMessage = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            bodyMessage = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }
                        if (jsonObject != null) {
                            // optInt gives 0 when code is missing or not numeric, and that value
                            // then takes the success branch only if it equals REQUEST_SUCCESS.
                            int code = jsonObject.optInt("code");
                            if (StatusCode.REQUEST_SUCCESS == code) {
                                // The body is parsed a second time, this time by fastjson, into
                                // the bean; the org.json pass above only decided which callback
                                // fires.
                                MessageSystemBean bean = JSON.parseObject(response.body(), MessageSystemBean.class);
                                listener.getSystemMessageSuccess(bean);
                            } else {
                                // Forwards the server's message field, or an empty string when the
                                // body has none.
                                listener.Error(bodyMessage);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs the StringCallBack handling first, then reports every transport
                        // failure as netError.
                        super.onError(response);
                        listener.netError();
                    }
                });
    }

    @Override
    public void getLogisticsMessage(MessageListener listener) {
        // Same flow as the system fetch, but against the logistics endpoint and mapped to
        // MessageLogisticsBean.
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/transactionLogistics")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String bodyMessage = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            bodyMessage = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }
                        if (jsonObject != null) {
                            // A non-success code still carries the server's message, which goes to
                            // Error below.
                            int code = jsonObject.optInt("code");
                            if (StatusCode.REQUEST_SUCCESS == code) {
                                MessageLogisticsBean bean = JSON.parseObject(response.body(), MessageLogisticsBean.class);
                                listener.getLogisticsMessageSuccess(bean);
                            } else {
                                listener.Error(bodyMessage);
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
    public void readLogisticsMessage(String id,MessageListener listener) {
        // PUT with the id appended as the query parameter; the body is only checked for its code
        // and message and is never mapped to a bean.
        OkGo.<String>put("https://api.shop.example/nightMall/appApi/transactionLogistics/read?id="+id)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String bodyMessage = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            bodyMessage = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the fetches, a body that is not JSON is reported through
                            // Error rather than netError, and bodyMessage still holds its initial
                            // empty value.
                            listener.Error(bodyMessage);
                        }
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("code");
                            if (StatusCode.REQUEST_SUCCESS == code) {
                                // On success, the server's message text is passed on as the
                                // confirmation text.
                                listener.readSuccess(bodyMessage);
                            } else {
                                listener.Error(bodyMessage);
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
    public void readSystemMessage(String id,MessageListener listener) {
        // Mirrors readLogisticsMessage against the system message endpoint, with the same mapping
        // of outcomes to callbacks.
        OkGo.<String>put("https://api.shop.example/nightMall/appApi/systemMessage/read?id="+id)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String bodyMessage = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            bodyMessage = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.Error(bodyMessage);
                        }
                        if (jsonObject != null) {
                            int code = jsonObject.optInt("code");
                            if (StatusCode.REQUEST_SUCCESS == code) {
                                listener.readSuccess(bodyMessage);
                            } else {
                                listener.Error(bodyMessage);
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
