// Stand-in for CityPicker: a city shown in the picker.
package com.zaaach.citypicker.model;

public class City {

    private final String name;
    private final String province;

    public City(String name, String province) {
        this.name = name;
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
