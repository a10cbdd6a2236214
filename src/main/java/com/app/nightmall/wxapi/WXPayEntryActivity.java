package com.app.nightmall.wxapi;

import android.widget.Toast;

import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 功    能：微信支付回调页
 * WeChat opens this page with the payment's outcome (handed to the SDK as WXEntryActivity does).
 * A paid order is posted as Event 3 with a WXEntity of type 2 (PayMenActivity then shows the
 * order); a failed or cancelled one shows "支付失败", and the cashier stays.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.sendEvent(new Event<>(3, new WXEntity(2, null)));
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
