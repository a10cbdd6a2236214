/*
 * Prepares process-wide objects when the application starts. OkGo is initialised, the IWXAPI
 * handle and Tencent instance go into public static fields, push is initialised and a non-empty
 * registration id is saved, and the preview library gets a Glide image loader. The application
 * context is kept statically for helpers that take no Context; it is null until onCreate runs.
 */
package com.app.nightmall;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import cn.jpush.android.api.JPushInterface;

/**
 * 功    能：Application：启动时准备各页面直接使用的全局对象
 * （微信、QQ 的 SDK 句柄，网络请求，推送及其注册 id，图片预览加载器）
 */
public class MyApp extends Application {

    //分享、登录、绑定各页面直接使用，不判空，所以启动时就创建
    public static IWXAPI mWXapi;
    public static Tencent mTencent;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because SharedPreferencesUtils, called below, reads this context through
        // getContext.
        context = getApplicationContext();
        OkGo.getInstance().init(this);

        mWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWXapi.registerApp("YOUR_WX_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this, "com.app.nightmall");

        //推送：注册 id 存起来，MainActivity 上报给后台并交给客服 SDK
        JPushInterface.init(this);
        String registrationId = JPushInterface.getRegistrationID(this);
        // An empty id writes nothing, so a value saved on an earlier launch stays.
        if (!TextUtils.isEmpty(registrationId)) {
            SharedPreferencesUtils.put("registrationId", registrationId);
        }

        //评论图片预览用 Glide 加载
        ZoomMediaLoader.getInstance().init((ctx, path, imageView) -> Glide.with(ctx).load(path).into(imageView));
    }

    //SharedPreferencesUtils 等不传 Context 的工具使用
    public static Context getContext() {
        return context;
    }
}
