/*
 * getCity returns plain city name strings, while the province label comes only from
 * getPickerViewText, as name has no getter.
 */
package com.th.jiuyu.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * A province of city.json with its cities.
 */
public class ProvinceBean implements IPickerViewData {
    private String name;
    private List<String> city;

    public List<String> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
