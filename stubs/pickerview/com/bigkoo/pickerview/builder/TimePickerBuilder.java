// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder), which no registry serves: builds a
// date/time picker whose chosen date goes to the listener.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    /** The plain wheels keep their own look. */
    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    /** The plain wheels keep their own look. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** The wheels show no unit labels, centred or not. */
    public TimePickerBuilder isCenterLabel(boolean center) {
        return this;
    }

    /** The date the wheels open on (default: now). */
    public TimePickerBuilder setDate(Calendar date) {
        o.date = date;
        return this;
    }

    /** The earliest and latest date that can be chosen. */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        o.startDate = start;
        o.endDate = end;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        o.outSideCancelable = cancelable;
        return this;
    }

    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) {
        o.type = type;
        return this;
    }

    /** The app's layout shown above the wheels; the listener gets it once inflated. */
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        o.layoutRes = res;
        o.customListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
