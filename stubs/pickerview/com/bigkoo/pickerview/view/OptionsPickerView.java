// Stand-in for Android-PickerView (com.bigkoo.pickerview.view), which no registry serves: up to three
// linked wheels; the second lists options2.get(first), the third options3.get(first).get(second).
// Items show IPickerViewData.getPickerViewText(), or else toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Each wheel is the platform's NumberPicker, not the library's own wheel view, so the wheels keep
 * NumberPicker's look and scrolling, and setPicker only swaps each wheel's shown strings and
 * range.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker w1, w2, w3;
    private List<T> o1;
    private List<List<T>> o2;
    private List<List<List<T>>> o3;

    public OptionsPickerView(PickerOptions o) {
        super(o);
        w1 = wheel();
        w2 = wheel();
        w3 = wheel();
        w1.setOnValueChangedListener((p, old, now) -> fill2());
        w2.setOnValueChangedListener((p, old, now) -> fill3());
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    /** options2 and options3 may be null: their wheels are then hidden. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        o1 = options1;
        o2 = options2;
        o3 = options3;
        fill(w1, o1, 0);
        fill2();
    }

    private void fill2() {
        int i = w1.getValue();
        fill(w2, o2 == null || i >= o2.size() ? null : o2.get(i), 1);
        w2.setVisibility(o2 == null ? View.GONE : View.VISIBLE);
        fill3();
    }

    private void fill3() {
        int i = w1.getValue(), j = w2.getValue();
        fill(w3, o3 == null || i >= o3.size() || j >= o3.get(i).size() ? null : o3.get(i).get(j), 2);
        w3.setVisibility(o3 == null ? View.GONE : View.VISIBLE);
    }

    private void fill(NumberPicker w, List<?> items, int column) {
        String[] s = new String[items == null || items.isEmpty() ? 1 : items.size()];
        s[0] = "";
        for (int k = 0; items != null && k < items.size(); k++) {
            Object it = items.get(k);
            s[k] = it instanceof IPickerViewData ? ((IPickerViewData) it).getPickerViewText() : String.valueOf(it);
        }
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(s.length - 1);
        w.setDisplayedValues(s);
        w.setWrapSelectorWheel(options.cyclic[column]);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null)
            options.optionsSelectListener.onOptionsSelect(w1.getValue(), w2.getValue(), w3.getValue(), null);
    }
}
