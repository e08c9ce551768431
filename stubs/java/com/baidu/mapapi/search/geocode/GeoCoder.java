// Stand-in for Baidu Map SDK: reverse geocoding computed from the request. The result carries the given
// location; its address is the name a suggestion gave that point, else Android Geocoder's address, else
// the coordinates as text. Page 0 lists one place at the location; later pages are empty. The result is
// delivered to the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        List<PoiInfo> pois = new ArrayList<>();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            Address found = StandInPlaces.address(option.location);
            String line = found != null && found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : null;
            String name = StandInPlaces.nameAt(option.location);
            result.address = line != null ? line : name != null ? name
                    : String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
            if (option.pageNum == 0) {
                PoiInfo info = new PoiInfo();
                info.name = name != null ? name : result.address;
                info.address = result.address;
                info.city = StandInPlaces.cityAt(option.location);
                info.location = option.location;
                pois.add(info);
            }
        }
        result.poiList = pois;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
