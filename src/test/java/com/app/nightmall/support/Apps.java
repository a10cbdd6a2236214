package com.app.nightmall.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.RuntimeEnvironment;

/** The apps a user has on the device beside this one (WeChat, QQ), and what the app hands them. */
public final class Apps {
    private Apps() {
    }

    /** WeChat, with the OpenSDK level it names in its manifest's meta-data, where the OpenSDK reads it. */
    public static void installWeChat() {
        Bundle level = new Bundle();
        level.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        install("com.tencent.mm", level);
    }

    public static void installQq() {
        install("com.tencent.mobileqq", null);
    }

    private static void install(String name, Bundle metaData) {
        PackageInfo app = new PackageInfo();
        app.packageName = name;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.metaData = metaData;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The next screen the app started, once it is started (also from another thread), in that app. */
    public static Intent started(String app) {
        Intent[] next = new Intent[1];
        Mall.idleUntil("a screen of " + app, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(app, next[0].getComponent() == null ? next[0].getPackage() : next[0].getComponent().getPackageName());
        return next[0];
    }

    /** The share request the OpenSDK handed on to WeChat. */
    public static SendMessageToWX.Req sentToWeChat() {
        return new SendMessageToWX.Req(started("com.tencent.mm").getExtras());
    }
}
