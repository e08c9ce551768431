// Stand-in for CityPicker: told which city was picked, when locating is asked for, and on cancel.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City city);

    void onLocate();

    void onCancel();
}
