/*
 * Keeps a static list of live activities so that finishAll can close every one except
 * MainActivity. The list has no locking and relies on BaseActivity's lifecycle callbacks, which
 * run on the main thread.
 */
package com.app.nightmall.base;

import android.app.Activity;

import com.app.nightmall.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：记录打开中的页面，BaseActivity 在 onCreate 加入、onDestroy 移除
 */
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除首页外的所有页面。MainActivity 留下：调用前发出的事件（如 17、12）要让它切换到对应的 tab。
     */
    public static void finishAll() {
        // Loops over a copy so that a change to the list during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Pages already finishing are skipped so finish is not called on them twice.
            if (!(activity instanceof MainActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
