package com.app.nightmall.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.app.nightmall.MyApp;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 功    能：微信回调页（登录授权、分享）
 * WeChat opens this page with its answer. An accepted sign-in is posted as Event 2 with a
 * WXEntity of type 1 carrying the auth code (LoginActivity logs in with it, PersonalInfoActivity
 * binds it); other answers are only closed.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.mWXapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.sendEvent(new Event<>(2, new WXEntity(1, ((SendAuth.Resp) resp).code)));
        }
    }
}
