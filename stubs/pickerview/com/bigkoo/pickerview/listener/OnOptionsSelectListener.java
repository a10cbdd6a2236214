// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener), which no registry serves: gets the
// chosen index of each options wheel (0 for a wheel that is not shown) when the picker's returnData runs.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
