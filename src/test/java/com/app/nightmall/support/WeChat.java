package com.app.nightmall.support;

import android.content.Intent;
import android.os.Bundle;

import com.app.nightmall.wxapi.WXEntryActivity;
import com.app.nightmall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

/** The intents WeChat starts the app's wxapi screens with, signed as the OpenSDK checks them. */
public final class WeChat {
    private WeChat() {
    }

    /** WeChat's answer to a sign-in request: the user agreed, with code. */
    public static Intent signIn(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return answer(WXEntryActivity.class, resp, 0);
    }

    /** WeChat's answer after a payment (errCode 0 = paid). */
    public static Intent payment(int errCode) {
        return answer(WXPayEntryActivity.class, new PayResp(), errCode);
    }

    private static Intent answer(Class<?> screen, BaseResp resp, int errCode) {
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "answer";
        int sdk = 0x27000D00;
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }
}
