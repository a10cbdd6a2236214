/*
 * Hides the soft keyboard of the window that holds the given view.
 */
package com.app.nightmall.module.sort;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 功    能：规格弹窗用的小工具
 */
public class Utils {

    //收起 view 所在窗口的软键盘
    public static void hiddenKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies only its window token, so any view in the same window serves.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
