// Stand-in for CityPicker: the city found by locating the device.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name) {
        super(name, "");
    }
}
