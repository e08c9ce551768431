/*
 * Lets the user pick a place from a paged list of nearby points of interest and returns the chosen
 * PoiInfo as the "data" result. For types 1 and 2, the current location is fetched, converted, and
 * reverse-geocoded for POIs around it. Typing a keyword requests suggestions, and the first
 * suggestion with coordinates is reverse-geocoded the same way. onLoadMore increments pageNum and
 * repeats whichever lookup is active, as chosen by isSearchKey. Result handlers replace the list
 * on page 0 and append otherwise. Type 2 also adds a header that returns "isHide" instead of a
 * place.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.PoiSearchAdapter;
import com.th.jiuyu.utils.KeybordUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;

public class PoiSearchActivity extends BaseActivity implements OnLoadMoreListener {


    @BindView(R.id.et_key)
    EditText etKey;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private PoiSearch mPoiSearch;

    private PoiSearchAdapter poiSearchAdapter;

    private String city;

    /**
     * Zero-based page index. Page 0 replaces the adapter data, and later pages append to it.
     */
    private int pageNum = 0;

    /**
     * Also the threshold for deciding that no more pages remain.
     */
    private int pageSize = 20;

    /**
     * Comes from the intent, defaulting to -1. Only 1 and 2 start a location fix, and only 2 adds
     * the header.
     */
    private int type;

    private GeoCoder geoCoder;

    private String address;

    private BDLocation mlocation;

    private SuggestionSearch mSuggestionSearch;

    /**
     * Once a non-empty keyword has been typed, load-more repeats the keyword lookup instead of the
     * location lookup.
     */
    private boolean isSearchKey = false;

    private String key;

    @Override
    public void initLayout() {

        // The SDK must be initialized before the search objects below are created.
        SDKInitializer.initialize(getApplicationContext());

        mPoiSearch = PoiSearch.newInstance();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        poiSearchAdapter = new PoiSearchAdapter();
        poiSearchAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerview.setAdapter(poiSearchAdapter);

        // Initial city from the caller. A location fix overwrites it with the located city.
        city = getIntent().getStringExtra("city");

        type = getIntent().getIntExtra("type", -1);

        mSuggestionSearch = SuggestionSearch.newInstance();

        if (type == 1 || type == 2) {

            showLoading();
            // The loading dialog shown here is closed in the location callback.
            LocationUtil.getInstance().startLocation(false);
            LocationUtil.getInstance().setOnReceiveLocationListener(new LocationUtil.ReceiveLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    LoadingUtils.closeDialog();
                    mlocation = location;
                    city = location.getCity();
                    // Converts the fix from COMMON coordinates into the map SDK's coordinate
                    // system before the reverse geocode.
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.coord(new LatLng(location.getLatitude(), location.getLongitude()));
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    LatLng desLatLng = converter.convert();

                    geo(desLatLng);
                }
            });
        }

        if (type == 2) {
            poiSearchAdapter.addHeaderView(getHeaderView());
        }

    }

    private View getHeaderView() {
        View header_view = getLayoutInflater().inflate(R.layout.poi_head_view, recyclerview, false);
        // Choosing the header returns RESULT_OK with "isHide" set and no "data" extra.
        header_view.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("isHide", true);
            setResult(RESULT_OK, intent);
            KeybordUtil.closeKeybord(this);
            finish();
        });
        return header_view;
    }

    /**
     * Each call creates a new GeoCoder and stores it in geoCoder. It queries the page given by the
     * current pageNum around the given point.
     */
    private void geo(LatLng lng) {
        geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption();
        geoCodeOption.pageNum(pageNum);
        geoCodeOption.pageSize(pageSize);
        // Only POIs within radius 1000 of the point are requested.
        geoCodeOption.radius(1000);
        geoCodeOption.newVersion(1);
        geoCodeOption.location(lng);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

                address = result.getAddress();
                // With no address or location, the handler returns without touching the adapter or
                // the load-more state.
                if (TextUtils.isEmpty(address) || result.getLocation() == null) {
                    return;
                }
                List<PoiInfo> list = result.getPoiList();
                // The first page replaces the list even when the list is null or empty.
                if (pageNum == 0) {
                    poiSearchAdapter.setNewInstance(list);
                } else {
                    if (list == null || list.size() <= 0) {
                        poiSearchAdapter.getLoadMoreModule().loadMoreEnd();
                        return;
                    } else {
                        poiSearchAdapter.addData(list);
                    }
                }
                // Example with pageSize 20: 18 results gives 18 < 19, which ends loading. 19 or 20
                // results marks the page complete, so load-more can fire again.
                if (list == null || list.size() < pageSize - 1) {
                    poiSearchAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    poiSearchAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
        geoCoder.reverseGeoCode(geoCodeOption);
    }


    @Override
    public void initListener() {

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A trimmed empty keyword, or a city not known yet, leaves the results unchanged.
                String key = s.toString().trim();
                if (StringUtil.isEmpty(key) || StringUtil.isEmpty(city))
                    return;
                isSearchKey = true;
                PoiSearchActivity.this.key = key;
                // Resetting pageNum makes the reverse-geocode results replace the current list.
                pageNum = 0;
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .city(city)
                        .keyword(key));

            }
        });

        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {

                // A null result or "not found" shows a short toast. Other error codes are ignored.
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    ToastUtil.showShort("未找到");
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiInfo = result.getAllPoi();
                    if (pageNum == 0) {
                        poiSearchAdapter.setNewInstance(poiInfo);
                    } else {
                        poiSearchAdapter.addData(poiInfo);
                    }
                    // Here a page is final only when it returns fewer than pageSize items. For
                    // example, 20 items keeps load-more enabled.
                    if (poiInfo.size() < pageSize) {
                        poiSearchAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        poiSearchAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        poiSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked PoiInfo is looked up by position in the adapter's data and returned
                // with RESULT_OK.
                PoiInfo poiInfo = poiSearchAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("data", poiInfo);
                setResult(RESULT_OK, intent);
                KeybordUtil.closeKeybord(PoiSearchActivity.this);
                finish();
            }
        });

        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Empty or missing suggestions leave the current list as it is.
                List<SuggestionResult.SuggestionInfo> list = suggestionResult.getAllSuggestions();
                if (list == null || list.size() == 0) {
                    return;
                }
                // reverse-geocode the first suggestion that has a location
                for (SuggestionResult.SuggestionInfo info : list) {
                    if (info.pt == null) {
                        continue;
                    }
                    LatLng lng = new LatLng(info.pt.latitude, info.pt.longitude);
                    // Only the first suggestion with coordinates is used. Suggestions without a
                    // point are skipped.
                    geo(lng);
                    return;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Releases the search objects before the base teardown. Only the last GeoCoder created by
        // geo is held here.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }

        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_poi_search;
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        KeybordUtil.closeKeybord(this);
        finish();
    }

    @Override
    public void onLoadMore() {

        // The increment happens before the delayed request, so its result handler sees pageNum > 0
        // and appends.
        pageNum += 1;

        poiSearchAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // The next page is fetched 500 ms later on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The location branch relies on mlocation having been set by an earlier location
                // callback.
                if (isSearchKey)
                    searchInCity();
                else
                    geo(new LatLng(mlocation.getLatitude(), mlocation.getLongitude()));

            }
        }, 500);
    }

    /**
     * Repeats the suggestion request for the stored key. Its callback calls geo with the already
     * incremented pageNum, so the next page comes from around the first suggestion again.
     */
    private void searchInCity() {
        if (StringUtil.isEmpty(city) && StringUtil.isEmpty(key))
            return;
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .city(city)
                .keyword(key));
    }
}
