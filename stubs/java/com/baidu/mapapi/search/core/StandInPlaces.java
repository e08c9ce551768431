// Stand-in for Baidu Map SDK (no such class in the real SDK): the places the search stand-ins know.
// A suggestion names the point it returns, so a later reverse geocode of that point finds the name.
// Address lookups use Android's Geocoder with the context given to SDKInitializer; where it knows
// nothing, a point's city is the nearest of a few major cities within 150 km, and a keyword naming one
// of them is placed at its centre.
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
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "杭州", "成都", "重庆", "武汉", "西安", "南京", "天津", "长沙"};
    private static final double[][] CENTRES = {{39.9042, 116.4074}, {31.2304, 121.4737}, {23.1291, 113.2644},
            {22.5431, 114.0579}, {30.2741, 120.1551}, {30.5728, 104.0668}, {29.5630, 106.5516}, {30.5928, 114.3055},
            {34.3416, 108.9398}, {32.0603, 118.7969}, {39.3434, 117.3616}, {28.2282, 112.9388}};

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

    /** The point's city: Android Geocoder's locality, else the nearest known city within 150 km, else "". */
    public static String cityAt(LatLng point) {
        Address found = address(point);
        if (found != null && found.getLocality() != null) {
            return found.getLocality();
        }
        String city = "";
        float best = 150000;
        float[] metres = new float[1];
        for (int i = 0; i < CITIES.length; i++) {
            Location.distanceBetween(point.latitude, point.longitude, CENTRES[i][0], CENTRES[i][1], metres);
            if (metres[0] < best) {
                best = metres[0];
                city = CITIES[i];
            }
        }
        return city;
    }

    /** The centre of the known city that the text names, or null. */
    public static LatLng cityCentre(String text) {
        for (int i = 0; i < CITIES.length; i++) {
            if (text != null && text.contains(CITIES[i])) {
                return new LatLng(CENTRES[i][0], CENTRES[i][1]);
            }
        }
        return null;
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
