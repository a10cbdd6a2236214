// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener), which no registry serves: gets the
// chosen date when the time picker's returnData runs.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
