/*
 * Sends the ID card requests for the member's identity screen: a paged list fetch, add, delete,
 * update and mark-as-default. Each is one asynchronous OkGo call to its own endpoint. Every
 * response body goes through the same steps: it is parsed with org.json to read code and message,
 * then one outcome is reported to the IdentityListener the caller passed in. A code equal to
 * StatusCode.REQUEST_SUCCESS selects the method's own success callback, while any other code, a
 * body that is not JSON, or a transport failure all end in listener.Error. No state is kept
 * between calls, so the requests need no particular order.
 */
package com.app.nightmall.module.mine.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.mine.bean.IdentityBean;
import com.app.nightmall.module.mine.contract.IdentityVerificationContract;
import com.app.nightmall.module.mine.listener.IdentityListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityVerificationModel implements IdentityVerificationContract.Model {

    /**
     * Lists the member's ID cards a page at a time. page and size go out as query parameters
     * exactly as given, so their meaning (whether the first page is 0 or 1, the size limits) is
     * decided by the server. On success the whole body is parsed a second time, by fastjson, into
     * IdentityBean, so the bean must mirror the full response and not only its data part.
     */
    @Override
    public void getIdCardInfo(String memberId, String page, String size, IdentityListener listener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/memberIdCardInfo")
                .params("memberId",memberId)
                .params("page",page)
                .params("size",size)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String message = null;
                        JSONObject jsonObject = null;
                        try {
                            // The body is parsed here only to read code and message. If it is not
                            // valid JSON, the exception is printed, jsonObject stays null, and the
                            // listener gets Error.
                            jsonObject = new JSONObject(response.body());
                            // optString gives "" when the body has no message key, so the Error
                            // call below can receive an empty string.
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.Error("网络状况不佳");
                        }
                        if (jsonObject != null) {
                            // optInt reads a missing or non-numeric code as 0, so such a body is
                            // treated as a failure unless REQUEST_SUCCESS itself is 0.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                IdentityBean identityBean = JSON.parseObject(response.body(),IdentityBean.class);
                                listener.getIdCardInfoSuccess(identityBean);
                            } else {
                                listener.Error(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failures that OkGo reports instead of a body come here. They get the
                        // same fixed network-trouble text as an unparseable body, so the view
                        // cannot tell the two cases apart.
                        super.onError(response);
                        listener.Error("网络状况不佳");
                    }
                });
    }

    /**
     * Builds the JSON body from three fields and POSTs it. The keys are fixed literals and the
     * values are Strings, so the catch is not expected to run. With Android's org.json a null
     * argument leaves its key out of the body. On success, addIdCardInfoSuccess receives the
     * server's message text, not a bean.
     */
    @Override
    public void addIdCardInfo(String realName, String idCard, String defaultFlag, IdentityListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName",realName);
            jsonObject.put("idCard",idCard);
            jsonObject.put("defaultFlag",defaultFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://api.shop.example/nightMall/appApi/memberIdCardInfo/add").upJson(jsonObject.toString())
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String message = null;
                        // This local shadows the request-body jsonObject of the enclosing method,
                        // which is not needed once upJson has turned it into a string.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.Error("网络状况不佳");
                        }
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                listener.addIdCardInfoSuccess(message);
                            } else {
                                listener.Error(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.Error("网络状况不佳");
                    }
                });
    }

    /**
     * Sends a DELETE with no body, using the id as the last path segment. String concatenation
     * turns a null id into the literal segment null.
     */
    @Override
    public void deleteIdCardInfo(String id, IdentityListener listener) {
        OkGo.<String>delete("https://api.shop.example/nightMall/appApi/memberIdCardInfo/delete/"+id)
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
                        listener.Error("网络状况不佳");
                    }
                    if (jsonObject != null) {
                        if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                            listener.deleteIdCardInfoSuccess(message);
                        } else {
                            listener.Error(message);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    listener.Error("网络状况不佳");
                }
            });
    }

    /**
     * Sends the same body as addIdCardInfo plus id, which names the record to change, using PUT.
     * Unlike PersonalInfoModel, no field is skipped when empty, so an empty argument is sent as
     * "".
     */
    @Override
    public void updateIdCardInfo(String id, String realName, String idCard, String defaultFlag, IdentityListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName",realName);
            jsonObject.put("idCard",idCard);
            jsonObject.put("id",id);
            jsonObject.put("defaultFlag",defaultFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>put("https://api.shop.example/nightMall/appApi/memberIdCardInfo/update").upJson(jsonObject.toString())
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
                            listener.Error("网络状况不佳");
                        }
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                listener.updateIdCardInfoSuccess(message);
                            } else {
                                listener.Error(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.Error("网络状况不佳");
                    }
                });
    }

    /**
     * Marks one card as default with a PUT that has no JSON body and carries the id only in the
     * query string, built by concatenation. For example, id 42 gives
     * .../memberIdCardInfo/default?id=42.
     */
    @Override
    public void defaultIdCardInfo(String id, IdentityListener listener) {
        OkGo.<String>put("https://api.shop.example/nightMall/appApi/memberIdCardInfo/default"+"?id="+id)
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
                            listener.Error("网络状况不佳");
                        }
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                listener.defaultIdCardInfoSuccess(message);
                            } else {
                                listener.Error(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.Error("网络状况不佳");
                    }
                });
    }
}
