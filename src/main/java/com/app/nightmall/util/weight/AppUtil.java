/*
 * Checks which activity sits on top of the most recent task.
 */
package com.app.nightmall.util.weight;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 功    能：应用运行状态工具
 */
public class AppUtil {

    /**
     * 本应用最近的任务栈顶是否为类名 simpleName 的页面（如 "MainActivity"）
     */
    public static boolean isTopRunningTask(Context context, String simpleName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first entry is requested; on recent Android versions this list holds only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) return false;
        ComponentName top = tasks.get(0).topActivity;
        // The top activity must belong to this package and its class name must end with a dot plus
        // the given name. So "MainActivity" matches "com.app.nightmall.MainActivity" but not
        // "com.app.nightmall.OtherMainActivity".
        return top != null && context.getPackageName().equals(top.getPackageName())
                && top.getClassName().endsWith("." + simpleName);
    }
}
