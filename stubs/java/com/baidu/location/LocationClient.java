// Stand-in for Baidu Location SDK: reads Android's LocationManager (last known gps, then network fix)
// and Geocoder (city/address; without an address the city is the nearest known one, see
// StandInPlaces) and delivers the fix to listeners on the main thread.
// Without a fix, latitude/longitude stay Double.MIN_VALUE. Under Robolectric the fix is set through
// ShadowLocationManager and the address through ShadowGeocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Returns 1 when the client is not started, as the Baidu SDK does. Otherwise it always returns
     * 0, even with no listener registered or repeated calls, where the SDK gives other codes such
     * as 6 for requests too close together.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location fix = lastKnown(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = lastKnown(LocationManager.NETWORK_PROVIDER);
        }
        if (fix == null) {
            return result;
        }
        result.setLatitude(fix.getLatitude());
        result.setLongitude(fix.getLongitude());
        Address address = null;
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    address = list.get(0);
                }
            }
        } catch (Exception ignored) {
            // no address: city and address stay empty
        }
        if (address != null) {
            String city = address.getLocality() != null ? address.getLocality() : "";
            String line = address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null
                    ? address.getAddressLine(0) : "";
            result.setCity(city);
            result.setAddrStr(line);
            result.setLocationDescribe(line);
            List<Poi> pois = new ArrayList<>();
            if (address.getFeatureName() != null) {
                pois.add(new Poi(address.getFeatureName()));
            }
            result.setPoiList(pois);
        } else {
            result.setCity(StandInPlaces.cityAt(new LatLng(fix.getLatitude(), fix.getLongitude())));
        }
        return result;
    }

    private Location lastKnown(String provider) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager == null ? null : manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
