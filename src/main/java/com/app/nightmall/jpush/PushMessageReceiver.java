package com.app.nightmall.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.app.nightmall.MainActivity;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.weight.AppUtil;

/**
 * @desc : jpush推送对接
 */

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    /**
     * 接收自定义消息
     *
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages are not shown as notifications here; they are re-broadcast under this
        // action with the payload in the "msg" extra, so only receivers in this app registered for
        // that action see them.
        Intent mIntent = new Intent("com.app.nightmall.message");
        mIntent.setPackage(context.getPackageName());
        mIntent.putExtra("msg", customMessage.message);
        context.sendBroadcast(mIntent);
    }



    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        //接收推送内容,进行页面跳转
        try {
            // If MainActivity is already on top, the extras go out as event 16 rather than
            // relaunching it. Otherwise MainActivity is started with them under "extras".
            if (AppUtil.isTopRunningTask(context, "MainActivity")) {
                Event<String> event = new Event<>(16);
                event.setData(message.notificationExtras);
                EventBusUtils.sendEvent(event);
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                Bundle bundle = new Bundle();
                // NEW_TASK is needed because this context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bundle.putString("extras", message.notificationExtras);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            Log.e(TAG, "onNotifyMessageOpened failed", e);
        }



    }

}
