/*
 * Supplies business types to a picker; getPickerViewText returns typeName, so the shown label is
 * null if typeName was never set.
 */
package com.th.jiuyu.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class BusinessType implements IPickerViewData {
    private int id;
    private String typeName;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String getPickerViewText() {
        return typeName;
    }
}
