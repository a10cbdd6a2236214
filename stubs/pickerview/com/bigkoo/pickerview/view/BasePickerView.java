// Stand-in for Android-PickerView (com.bigkoo.pickerview.view), which no registry serves: a dialog at the
// bottom of the screen holding the app's layout (from setLayoutRes, handed to its CustomListener) above a
// row of wheels (NumberPickers). The app's buttons call returnData() and dismiss().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout wheels;

    protected BasePickerView(PickerOptions o) {
        options = o;
        Context c = o.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        if (o.layoutRes != 0) {
            View custom = LayoutInflater.from(c).inflate(o.layoutRes, root, false);
            root.addView(custom);
            if (o.customListener != null) o.customListener.customLayout(custom);
        }
        wheels = new LinearLayout(c);
        root.addView(wheels, -1, -2);
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(o.outSideCancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A new wheel at the right end of the row. */
    protected NumberPicker wheel() {
        NumberPicker p = new NumberPicker(options.context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        return p;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the wheels' current choice to the select listener. */
    public abstract void returnData();
}
