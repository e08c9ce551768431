/*
 * One shared instance owns the Baidu LocationClient. startLocation configures and starts it; each
 * fix that reaches locationListener is stored for getBDLocation and then passed to the single
 * registered ReceiveLocationListener.
 */
package com.th.jiuyu.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.th.jiuyu.application.App;

/**
 * Locates the device through the Baidu location client and keeps the last fix. Until a fix
 * arrives getBDLocation() returns an empty location (latitude/longitude Double.MIN_VALUE).
 */
public class LocationUtil {
    private static final int LOOP_SPAN = 10000;
    private static LocationUtil instance;

    private LocationClient locationClient;
    private BDLocation bdLocation = new BDLocation();
    private ReceiveLocationListener receiveLocationListener;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is dropped, so the last good location stays in place.
            if (location == null) {
                return;
            }
            bdLocation = location;
            if (receiveLocationListener != null) {
                receiveLocationListener.onReceiveLocation(location);
            }
        }
    };

    private LocationUtil() {
    }

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * Starts locating; with isLoop the fix is renewed every few seconds, otherwise it is taken once.
     */
    public void startLocation(boolean isLoop) {
        if (locationClient == null) {
            // Built once with the application context, and the listener is registered once, so
            // repeated startLocation calls never add a second listener.
            locationClient = new LocationClient(App.instance());
            locationClient.registerLocationListener(locationListener);
        }
        LocationClientOption option = new LocationClientOption();
        // Coordinates come in Baidu's bd09ll system, so they suit Baidu maps rather than plain GPS
        // maps.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        // LOOP_SPAN is in milliseconds, so a looping client reports about every 10 s.
        option.setScanSpan(isLoop ? LOOP_SPAN : 0);
        locationClient.setLocOption(option);
        // A running client is asked for a new fix under the new options instead of being started a
        // second time.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    public BDLocation getBDLocation() {
        return bdLocation;
    }

    /**
     * Replaces the listener that receives every following fix.
     */
    public void setOnReceiveLocationListener(ReceiveLocationListener listener) {
        // Only one listener is kept. Passing null stops forwarding while fixes are still stored.
        this.receiveLocationListener = listener;
    }

    public interface ReceiveLocationListener {
        void onReceiveLocation(BDLocation location);
    }
}
