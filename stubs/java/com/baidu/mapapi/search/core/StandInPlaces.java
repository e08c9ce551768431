// Stand-in for Baidu Map SDK (no such class in the real SDK): the places the search stand-ins know.
// A suggestion names the point it returns, so a later reverse geocode of that point finds the name.
// Address lookups use Android's Geocoder with the context given to SDKInitializer.
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInPlaces {

    private static final Map<String, String> NAMES = new HashMap<>();

    private StandInPlaces() {
    }

    private static String key(LatLng point) {
        return String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
    }

    public static synchronized void name(LatLng point, String name) {
        NAMES.put(key(point), name);
    }

    public static synchronized String nameAt(LatLng point) {
        return NAMES.get(key(point));
    }

    /** Android Geocoder's first address for the point, or null. */
    public static Address address(LatLng point) {
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(point.latitude, point.longitude, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The device's last known gps, then network, location, or null. */
    public static LatLng deviceLocation() {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return fix == null ? null : new LatLng(fix.getLatitude(), fix.getLongitude());
        } catch (SecurityException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
