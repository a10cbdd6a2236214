package com.app.nightmall.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * A dialog whose whole content is the given layout. It shows itself as soon as it is built, so
 * callers only look up its views and attach listeners. Its buttons close it through dismiss().
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context, @LayoutRes int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        // The layout draws its own background, so the window around it stays transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        show();
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public View getItemView(@IdRes int viewId) {
        return findViewById(viewId);
    }

    /**
     * false keeps the dialog open on the back key (and on a tap outside).
     */
    public void cancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * false keeps the dialog open on a tap outside it.
     */
    public void canTouchInside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
