package com.app.nightmall.util.screemutils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Status bar helpers. immersive lets a screen draw under the status bar, setPaddingSmart then
 * moves its title bar's content below it, and darkMode picks dark or light status bar icons.
 */
public class StatusCompatibilityUtil {

    /**
     * Transparent status bar with the content laid out under it.
     */
    public static void immersive(Activity activity) {
        immersive(activity, android.R.color.transparent);
    }

    /**
     * Content laid out under a status bar of the given colour.
     */
    public static void immersive(Activity activity, @ColorRes int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is
     * fixed, so its content sits below the status bar. Call once per view.
     */
    public static void setPaddingSmart(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Dark status bar icons and text, for light title bars.
     */
    public static void darkMode(Activity activity) {
        darkMode(activity, true);
    }

    /**
     * true: dark status bar icons; false: light ones. Needs Android 6.0; earlier systems keep
     * light icons.
     */
    public static void darkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
