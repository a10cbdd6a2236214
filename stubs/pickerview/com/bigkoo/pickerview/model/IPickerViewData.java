// Stand-in for Android-PickerView 's wheel items (com.bigkoo.pickerview.model), which no registry serves:
// an options-picker item that supplies its own wheel text (other items show their toString()).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
