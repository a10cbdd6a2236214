// Stand-in for Android-PickerView (com.bigkoo.pickerview.view), which no registry serves: wheels for year,
// month, day, hours, minutes and seconds (those setType shows), opening on setDate (or now); returnData
// hands the chosen date, kept within setRangDate, to the listener. Hidden wheels keep the opening date's value.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] w = new NumberPicker[6];

    public TimePickerView(PickerOptions o) {
        super(o);
        Calendar now = o.date != null ? o.date : Calendar.getInstance();
        int[] min = {o.startDate != null ? o.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {o.endDate != null ? o.endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            w[i] = wheel();
            w[i].setMinValue(min[i]);
            w[i].setMaxValue(max[i]);
            w[i].setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            w[i].setVisibility(o.type[i] ? View.VISIBLE : View.GONE);
        }
        w[0].setOnValueChangedListener((p, old, v) -> days());
        w[1].setOnValueChangedListener((p, old, v) -> days());
        days();
    }

    /** The day wheel runs to the last day of the chosen month. */
    private void days() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(w[0].getValue(), w[1].getValue() - 1, 1);
        w[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(w[0].getValue(), w[1].getValue() - 1, w[2].getValue(), w[3].getValue(), w[4].getValue(), w[5].getValue());
        if (options.startDate != null && c.before(options.startDate)) c = options.startDate;
        if (options.endDate != null && c.after(options.endDate)) c = options.endDate;
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
