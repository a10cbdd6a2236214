// Stand-in for QQ Connect (com.tencent.connect), which no registry serves: the signed-in user's QQ
// profile (nickname, gender, province, city, figureurl_qq), as QQ's get_user_info answers it.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!token.isSessionValid()) {
            main.post(() -> listener.onError(new UiError(100030, "token invalid")));
            return;
        }
        Map<String, Object> profile = new HashMap<>();
        profile.put("ret", 0);
        profile.put("nickname", "QQ用户" + token.getOpenId().substring(0, 4));
        profile.put("gender", "男");
        profile.put("province", "");
        profile.put("city", "");
        profile.put("figureurl_qq", "");
        main.post(() -> listener.onComplete(new JSONObject(profile)));
    }
}
