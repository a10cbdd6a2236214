// Stand-in for QQ Connect (com.tencent.connect.common), which no registry serves: plays the QQ app's
// sign-in. It signs in this device's QQ account (prefs "qq_standin": an openid and nickname made once
// and kept, with any gender, province, city and figureurl_qq given there), makes a fresh access token
// and returns QQ's answer as RESULT_OK to the activity that called Tencent.login.
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class AssistActivity extends Activity {
    public static final String KEY_RESPONSE = "key_response";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences account = getSharedPreferences("qq_standin", MODE_PRIVATE);
        String openId = account.getString(Constants.PARAM_OPEN_ID, null);
        if (openId == null) {
            openId = hex();
            account.edit().putString(Constants.PARAM_OPEN_ID, openId).putString("nickname", "QQ用户" + openId.substring(0, 4)).apply();
        }
        String response = "{\"ret\":0,\"" + Constants.PARAM_OPEN_ID + "\":\"" + openId + "\",\""
                + Constants.PARAM_ACCESS_TOKEN + "\":\"" + hex() + "\",\"" + Constants.PARAM_EXPIRES_IN + "\":\"7776000\"}";
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESPONSE, response));
        finish();
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
