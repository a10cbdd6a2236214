/*
 * Posts a comment payload that the caller has already serialized to JSON and reports the result to
 * a PostCommentListener. The asynchronous OkGo callback reads code and message with org.json. It
 * then sends the server message to Successful or Error, and any request failure goes to netError.
 */
package com.app.nightmall.module.order.model;

import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.order.contract.PostCommentContract;
import com.app.nightmall.module.order.listener.PostCommentListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCommentModel implements PostCommentContract.Model {
    /**
     * json is posted as it is through upJson. This method neither builds nor checks it, so the
     * payload's shape is entirely up to the caller.
     */
    @Override
    public void postComment(String json, PostCommentListener listener) {
        OkGo.<String>post("https://api.mall.example/nightMall/appApi/orderGoodsEvaluate")
                .upJson(json)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        String msg="";
                        try {
                            // A body that is not JSON goes to netError.
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.netError();
                        }

                        // The null check stops a body that is not JSON, already sent to netError,
                        // from reaching Error as well.
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")){
                                // Successful gets the server message, which is empty if the
                                // response had none.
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
