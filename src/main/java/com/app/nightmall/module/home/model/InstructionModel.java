/*
 * Fetches instruction or explanation text for a given type, and announcement details by id, and
 * parses either response into InstructionBean for an InstructionListener. getInstructionInfo maps
 * the type string to the feedback explanation endpoint or to goods detail maintenance with a
 * maintenanceType query. Both methods share the same response handling. A success code yields
 * Successful, any other code or an unparsable body yields Error, and a transport failure yields
 * netError with no detail.
 */
package com.app.nightmall.module.home.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.InstructionBean;
import com.app.nightmall.module.home.contract.InstructionContract;
import com.app.nightmall.module.home.listener.InstructionListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

    public class InstructionModel implements InstructionContract.Model {
        /**
         * type selects the endpoint and must not be null, since equals is called on it.
         */
        @Override
        public void getInstructionInfo(String type, final InstructionListener listener) {
            // url stays empty when type matches none of the listed values, for example "9", and
            // the GET below is then issued with that empty string.
            String url = "";
            // Types "2" and "3" share the feedback explanation endpoint, which takes no
            // maintenanceType.
            if (type.equals("2") || type.equals("3")) {
                url = "https://api.shop.example/nightMall/appApi/feedbackExplain";
            } else if (type.equals("1")) {
                url = "https://api.shop.example/nightMall/appApi/goodsDetailMaintenance?maintenanceType=" + "2";

            } else if (type.equals("4") || type.equals("5") || type.equals("6") || type.equals("7")
                    || type.equals("8") || type.equals("12")) {
                // Types 4 to 8 and 12 are passed through as they are; type "5" gives
                // maintenanceType=5.
                url = "https://api.shop.example/nightMall/appApi/goodsDetailMaintenance?maintenanceType=" + type;
            }
            OkGo.<String>get(url).execute(new StringCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A body that is not a JSON object leaves json null, and the parse error
                    // is passed to listener.Error.
                    JSONObject json = null;
                    String message = "";
                    try {
                        json = new JSONObject(response.body());
                        // message is read before the code check so that the Error branch can
                        // forward it; it stays empty when the server sends none.
                        message = json.optString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.Error(e.getMessage());
                    }
                    if (null != json) {
                        int code = json.optInt("code");
                        // optInt returns 0 for a missing or non-numeric code, so such a body goes
                        // to Error unless REQUEST_SUCCESS is 0.
                        if (StatusCode.REQUEST_SUCCESS == code) {
                            //传进去你需要转化成对象的类型
                            InstructionBean instructionBean = JSON.parseObject(response.body(), InstructionBean.class);
                            listener.Successful(instructionBean);
                        } else {
                            listener.Error(message);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Network failures give netError with no argument, while server and parse
                    // failures give Error with a message.
                    listener.netError();
                }
            });
        }
    @Override
    public void announceDetailInfo(String id, final InstructionListener listener) {
        // id is appended as a path segment, so "7" requests announcement/7. The result is parsed
        // into InstructionBean, as in getInstructionInfo.
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/announcement/" + id).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = null;
                String message = "";
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not a JSON object leaves json null, so only this Error call
                    // is made and the code check below is skipped.
                    listener.Error(e.getMessage());
                }
                if (null != json) {
                    int code = json.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        //传进去你需要转化成对象的类型
                        InstructionBean instructionBean = JSON.parseObject(response.body(), InstructionBean.class);
                        // Announcement details and instruction texts reach the listener through
                        // the same Successful callback and the same bean type.
                        listener.Successful(instructionBean);
                    } else {
                        listener.Error(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The base StringCallBack handling runs before the listener is told of the
                // transport failure.
                listener.netError();
            }
        });
    }
}
