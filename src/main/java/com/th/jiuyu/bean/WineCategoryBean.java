/*
 * Category entry usable as a picker option: IPickerViewData makes the picker display its title,
 * while id identifies the chosen entry.
 */
package com.th.jiuyu.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class WineCategoryBean implements IPickerViewData {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }
}
