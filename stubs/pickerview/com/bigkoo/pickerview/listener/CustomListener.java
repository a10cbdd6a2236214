// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener), which no registry serves: handed the
// app's own picker layout (from setLayoutRes) once it is inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
