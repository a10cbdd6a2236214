package com.app.nightmall.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.module.message.CommonDetailWebViewActivity;
import com.app.nightmall.module.message.MessageLogisticsActivity;
import com.app.nightmall.module.message.MessageSystemActivity;
import com.app.nightmall.module.sort.GoodsSortNextActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.example.weblibrary.Manager.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Push through the JPush stand-in: custom messages, opened notifications and their routes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final Settle settle = new Settle();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the app what the push service would: a custom message or an opened notification. */
    private void push(String type, String key, String value) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TYPE, type).putExtra(key, value));
        shadowOf(app.getMainLooper()).idle();
    }

    private void opened(String extras) {
        push(JPushInterface.TYPE_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, extras);
    }

    /**
     * Makes the activity manager report MainActivity on top of the running task, as it does while
     * the app is in front (Robolectric reports no running tasks otherwise).
     */
    private void mainOnTop() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
    }

    /** Every screen started so far, by class name. */
    private final List<String> started = new ArrayList<>();

    /**
     * Waits for a start of the expected screen (Event 16 is handled off the main thread) and
     * returns it. Screens started meanwhile are noted in started: MainActivitys of earlier tests
     * still hear Event 16 and start the same screens.
     */
    private Intent next(Class<?> expected) {
        Intent[] found = new Intent[1];
        Mall.idleUntil(expected.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent().getClassName());
                if (found[0] == null && expected.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Android's delivery of a start of the running MainActivity by its launch mode (Robolectric
     * has none): singleTask hands the intent to the running one; standard mode with CLEAR_TOP
     * closes it and makes a new one.
     */
    private ActivityController<MainActivity> deliver(ActivityController<MainActivity> running, Intent start) throws Exception {
        if (app.getPackageManager().getActivityInfo(start.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            return running.newIntent(start);
        }
        Settle.close(running);
        return Robolectric.buildActivity(MainActivity.class, start).setup();
    }

    @Test
    public void openedNotificationsRouteByPushType() throws Exception {
        Session.login(Mall.newPhone());
        // MainActivity runs under another screen (not on top): the receiver starts it with the
        // extras, and it routes them.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened("{\"pushType\":\"3\",\"goodsId\":\"101\"}");
        Intent start = next(MainActivity.class);
        started.clear();
        main = deliver(main, start);
        assertEquals("101", next(GoodsDetailActivity.class).getStringExtra("id"));

        // On top: Event 16 to the running MainActivity.
        mainOnTop();
        opened("{\"pushType\":\"4\",\"categoryThirdId\":\"111\",\"categorySecondId\":\"11\",\"categoryFirstId\":\"1\",\"categoryUrl\":\"u\"}");
        Bundle b = next(GoodsSortNextActivity.class).getExtras();
        assertEquals("111/11/1/u", b.getString("id") + "/" + b.getString("pId") + "/" + b.getString("parentId") + "/" + b.getString("advPic"));
        opened("{\"pushType\":\"5\",\"content\":\"http://oss.mall.example/page/1.html\",\"contentTitle\":\"公告\"}");
        b = next(CommonDetailWebViewActivity.class).getExtras();
        assertEquals("公告 http://oss.mall.example/page/1.html", b.getString("title") + " " + b.getString("content"));
        opened("{\"pushType\":\"1\"}");
        next(MessageSystemActivity.class);
        opened("{\"pushType\":\"2\"}");
        next(MessageLogisticsActivity.class);
        opened("{\"pushType\":\"0\"}");
        next(ChatActivity.class);
        assertFalse("no new MainActivity while it is on top", started.contains(MainActivity.class.getName()));
        Settle.close(main);
    }

    @Test
    public void loggedOutUserLogsInFirstAndUnknownTypesOpenNothing() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("extras", "{\"pushType\":\"9\",\"goodsId\":\"101\"}")).setup();
        assertNull("an unknown push type opens nothing", shadowOf(app).getNextStartedActivity());
        mainOnTop();
        for (String type : new String[]{"0", "1", "2"}) {
            opened("{\"pushType\":\"" + type + "\"}");
            next(LoginActivity.class);
        }
        Settle.close(main);
    }

    @Test
    public void customMessageIsRebroadcastAndTestActivityShowsANotification() {
        List<String> got = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra("msg"));
            }
        }, new IntentFilter("com.app.nightmall.message"), Context.RECEIVER_NOT_EXPORTED);
        push(JPushInterface.TYPE_MESSAGE, JPushInterface.EXTRA_MESSAGE, "库存更新");
        assertEquals(Collections.singletonList("库存更新"), got);

        TestActivity test = Robolectric.buildActivity(TestActivity.class, new Intent(app, TestActivity.class)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "到货通知")
                .putExtra("cn.jpush.android.ALERT", "您的包裹已到")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushType\":\"2\"}")).setup().get();
        TextView shown = (TextView) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Title : 到货通知  Content : 您的包裹已到EXTRA : {\"pushType\":\"2\"}", shown.getText().toString());
    }
}
