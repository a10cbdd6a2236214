// Stand-in for JPush (cn.jpush.android.api), which no registry serves. init registers this device
// with the push service, which gives it a registration id (made once and kept); the push service
// hands the app's JPushMessageReceiver a broadcast ACTION_RECEIVE_MESSAGE whose EXTRA_TYPE says what
// it is: TYPE_MESSAGE (a custom message, text in EXTRA_MESSAGE) or TYPE_NOTIFICATION_OPENED (the user
// opened a notification, its extras JSON in EXTRA_EXTRA).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "cn.jpush.android.TYPE";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String ID = "registrationId";

    public static void init(Context context) {
        SharedPreferences push = prefs(context);
        if (!push.contains(ID)) {
            push.edit().putString(ID, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    /** "" until init has registered the device. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }
}
