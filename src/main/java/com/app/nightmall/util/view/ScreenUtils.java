package com.app.nightmall.util.view;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtils {

    /**
     * Converts dp to whole pixels for this screen's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
