/*
 * Static styling helpers for BottomNavigationView. One keeps every label visible and turns off
 * item shifting. The other gives all tab icons one size, converted from dp.
 */
package com.app.nightmall.base;

import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * 功    能：底部导航栏的样式设置
 */
public class BottomNavigationViewHelper {

    //图标大小（dp）
    private static final int ICON_SIZE = 26;

    /**
     * 去掉 item 多于 3 个时的位移动画，所有 item 始终显示文字
     */
    public static void removeNavigationShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }

    /**
     * 统一设置 tab 图标大小（主题图标是下载的图片，尺寸不一）
     */
    public static void setImageSize(BottomNavigationView view, Context context) {
        // Converts dp to pixels, rounding to nearest: at density 3.0, 26 × 3 + 0.5 = 78.5, which
        // becomes 78 px.
        view.setItemIconSize((int) (ICON_SIZE * context.getResources().getDisplayMetrics().density + 0.5f));
    }
}
