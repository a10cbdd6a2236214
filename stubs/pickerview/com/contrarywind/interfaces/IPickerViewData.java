// Stand-in for Android-PickerView 4.x's wheel items (com.contrarywind.interfaces), which no registry serves:
// an options-picker item that supplies its own wheel text (other items show their toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
