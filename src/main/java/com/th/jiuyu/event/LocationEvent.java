/*
 * Immutable latitude and longitude pair set once in the constructor; the values are not
 * range-checked.
 */
package com.th.jiuyu.event;

/**
 * A chosen location.
 */
public class LocationEvent {
    private double lat;
    private double lng;

    public LocationEvent(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
