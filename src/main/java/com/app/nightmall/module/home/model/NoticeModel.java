/*
 * Fetches one page of announcements and hands it to a NoticeListener as a NoticeBean. page and
 * size are added as query parameters through OkGo's params. The callback compares the JSON code
 * with StatusCode.REQUEST_SUCCESS and reports any other code, or a body that cannot be parsed,
 * through Error.
 */
package com.app.nightmall.module.home.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.NoticeBean;
import com.app.nightmall.module.home.contract.NoticeContract;
import com.app.nightmall.module.home.listener.NoticeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeModel implements NoticeContract.Model {
    @Override
    public void getNoticeInfo(String page, String size, String code, final NoticeListener listener) {


        OkGo.<String>get("https://api.shop.example/nightMall/appApi/announcement").params("page", page).params("size", size).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the body is not a JSON object, json stays null and Error is reported.
                JSONObject json = null;
                String message = "";
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // message has not been read yet when parsing fails, so Error receives an empty
                    // string here rather than the exception's text.
                    listener.Error(message);
                }
                if (null != json) {
                    // codeJson holds the server's status code; it is separate from the method's
                    // code argument.
                    int codeJson = json.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == codeJson) {
                        //传进去你需要转化成对象的类型
                        NoticeBean noticeBean = JSON.parseObject(response.body(), NoticeBean.class);
                        // The whole body is parsed again into NoticeBean, so the bean sees every
                        // field and not only code and message.
                        listener.Successful(noticeBean);
                    } else {
                        listener.Error(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures go to netErro with the response message, apart from server
                // and parse errors.
                listener.netErro(response.message());
            }
        });
    }
}
