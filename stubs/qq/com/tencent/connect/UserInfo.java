// Stand-in for QQ Connect (com.tencent.connect), which no registry serves: the signed-in user's QQ
// profile (nickname, gender, province, city, figureurl_qq), as QQ's get_user_info answers it, read from
// this device's QQ account (prefs "qq_standin") when the token is that account's.
package com.tencent.connect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        SharedPreferences account = context.getSharedPreferences("qq_standin", Context.MODE_PRIVATE);
        if (!token.isSessionValid() || !token.getOpenId().equals(account.getString(Constants.PARAM_OPEN_ID, null))) {
            main.post(() -> listener.onError(new UiError()));
            return;
        }
        Map<String, Object> profile = new HashMap<>();
        profile.put("ret", 0);
        for (String field : new String[]{"nickname", "gender", "province", "city", "figureurl_qq"}) {
            profile.put(field, account.getString(field, ""));
        }
        main.post(() -> listener.onComplete(new JSONObject(profile)));
    }
}
