/*
 * Loads the home screen's data from four independent GET endpoints: banner, advertisement,
 * first-level goods categories and homepage image. Each request parses the body as a JSONObject,
 * compares its code with StatusCode.REQUEST_SUCCESS, then maps the whole body into a bean with
 * fastjson and passes it to Successful. A wrong code passes the server message to Error, a body
 * that is not JSON passes the parse exception's message to Error, and a transport failure passes
 * response.message() to netErro. The methods share no state and can be called in any order.
 */
package com.app.nightmall.module.home.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.AdvBean;
import com.app.nightmall.module.home.bean.BagBean;
import com.app.nightmall.module.home.bean.BannerBean;
import com.app.nightmall.module.home.bean.HomeImageBean;
import com.app.nightmall.module.home.contract.HomeContract;
import com.app.nightmall.module.home.listener.AdvListener;
import com.app.nightmall.module.home.listener.BagSortListener;
import com.app.nightmall.module.home.listener.BannerListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel implements HomeContract.Model{
    /**
     * 得到首页banner
     */
    @Override
    public void getBannerInfo(Context context, final BannerListener listener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/banner").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // message is read before the code check so Error can pass it on. If parsing fails,
                // json stays null and Error receives the parse exception's message.
                JSONObject json = null;
                String message = "";
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Error(e.getMessage());
                }
                if (null != json) {
                    // optInt gives 0 when code is missing or not numeric, so such a body is
                    // reported through Error unless REQUEST_SUCCESS is 0.
                    int code = json.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // The body is parsed a second time into the bean, because the JSONObject
                        // above is only used to read code and message.
                        BannerBean bannerBeans = JSON.parseObject(response.body(), BannerBean.class);
                        listener.Successful(bannerBeans);
                    } else {
                        listener.Error(message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // netErro receives the response's message text, which keeps transport failures
                // apart from server rejections that arrive through Error.
                listener.netErro(response.message());
            }
        });
    }

    /**
     * Requests the advertisement list and gives an AdvBean to the AdvListener. Errors are split
     * between Error and netErro exactly as in getBannerInfo.
     */
    @Override
    public void getAdvInfo(final AdvListener listener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/advertisement").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // This follows the same pattern as getBannerInfo: a body that is not JSON ends
                // with an Error callback.
                JSONObject json = null;
                String message = "";
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Error(e.getMessage());
                }
                if (null != json) {
                    // A code other than REQUEST_SUCCESS still arrives through onSuccess, so the
                    // server's message, or an empty string when it has none, is what reaches
                    // Error.
                    int code = json.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        AdvBean advBean = JSON.parseObject(response.body(), AdvBean.class);
                        listener.Successful(advBean);
                    } else {
                        listener.Error(message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netErro(response.message());
            }
        });
    }

    /**
     * Requests the first-level goods categories and hands them to BagSortListener as a BagBean.
     */
    @Override
    public void getBagSortList(final BagSortListener listener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/goodsCategory/first").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the body fails to parse, json stays null and BagSortListener gets Error.
                JSONObject json = null;
                String message = "";
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Error(e.getMessage());
                }
                if (null != json) {
                    int code = json.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        BagBean bagBean = JSON.parseObject(response.body(), BagBean.class);
                        listener.Successful(bagBean);
                    } else {
                        listener.Error(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures report the response message, while server and parse failures
                // report through Error.
                listener.netErro(response.message());
            }
        });
    }

    /**
     * Reuses BannerListener but passes a HomeImageBean to Successful, so that listener has to
     * accept this bean type as well as BannerBean.
     */
    @Override
    public void getHomepageImage(final BannerListener listener) {
        OkGo.<String>get("https://api.shop.example/nightMall/appApi/homepageImage").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body that is not a JSON object ends here with an Error callback to the listener.
                JSONObject json = null;
                String message = "";
                try {
                    json = new JSONObject(response.body());
                    message = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Error(e.getMessage());
                }
                if (null != json) {
                    int code = json.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        HomeImageBean homeImageBean = JSON.parseObject(response.body(), HomeImageBean.class);
                        listener.Successful(homeImageBean);
                    } else {
                        listener.Error(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The base handling in StringCallBack runs before the listener is told, as in the
                // other three requests.
                listener.netErro(response.message());
            }
        });
    }
}
