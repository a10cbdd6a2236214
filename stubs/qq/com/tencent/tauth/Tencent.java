// Stand-in for QQ Connect (com.tencent.tauth), which no registry serves. QQ counts as installed when its
// package (com.tencent.mobileqq) is on the device. login opens AssistActivity (QQ's sign-in) for result
// under Constants.REQUEST_LOGIN, and the caller hands that result to handleResultData, which gives its
// listener QQ's JSON (ret, openid, access_token, expires_in). A share opens QQ's share screen
// (mqqapi://share/to_fri or to_qzone, package com.tencent.mobileqq) with the app's parameters as extras
// and completes at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.AssistActivity;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final QQToken token = new QQToken();

    /** The app id and the file-provider authority matter only to the real QQ app. */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** The listener is the one the caller later hands to handleResultData with the result. */
    public void login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, AssistActivity.class), Constants.REQUEST_LOGIN);
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(AssistActivity.KEY_RESPONSE);
        if (response == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_fri", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_qzone", params, listener);
    }

    private static void share(Activity activity, String to, Bundle params, IUiListener listener) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://share/" + to)).setPackage(QQ_PACKAGE).putExtras(params));
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0))));
    }
}
