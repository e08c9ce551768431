// Stand-in for Android-PickerView: an item that supplies its own text in a picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
