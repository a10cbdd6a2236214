// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder), which no registry serves: builds an
// options picker (up to three linked wheels) that reports the chosen indexes to the listener.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o.context = context;
        o.optionsSelectListener = listener;
    }

    /** The plain wheels keep their own look. */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    /** The plain wheels keep their own look. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    /** The plain wheels keep their own look. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    /** Whether a touch outside the picker closes it. */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        o.outSideCancelable = cancelable;
        return this;
    }

    /** Whether each wheel wraps around. */
    public OptionsPickerBuilder setCyclic(boolean c1, boolean c2, boolean c3) {
        o.cyclic = new boolean[]{c1, c2, c3};
        return this;
    }

    /** The app's layout shown above the wheels; the listener gets it once inflated. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        o.layoutRes = res;
        o.customListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
