package com.app.nightmall.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;

/**
 * Keeps tests apart in the one JVM they share: each test starts with a fresh EventBus (screens of
 * earlier tests stay subscribed to the static one), and ends once the replies it asked for have
 * been handed to its own screens (a late reply would otherwise reach the next test's looper).
 */
public final class Settle extends ExternalResource {
    @Override
    protected void before() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Override
    protected void after() {
        replies();
    }

    /** A screen closed as the user leaves it, once the replies its requests are waiting for have come. */
    public static void close(ActivityController<?> screen) {
        replies();
        screen.pause().stop().destroy();
    }

    private static void replies() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
