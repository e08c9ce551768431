// Stand-in for Baidu Map SDK: keyword suggestions computed from the request: one suggestion echoing
// the keyword and city, placed at the centre of the city the keyword names, else at the device's last
// known location (no point when there is none).
// The point is named after the keyword for later reverse geocodes. Delivered on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInPlaces;

public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        if (option.keyword != null && !option.keyword.isEmpty()) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = option.keyword;
            info.city = option.city;
            info.pt = StandInPlaces.cityCentre(option.keyword);
            if (info.pt == null) {
                info.pt = StandInPlaces.deviceLocation();
            }
            if (info.pt != null) {
                StandInPlaces.name(info.pt, option.keyword);
            }
            result.suggestions.add(info);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
