/*
 * Lists nearby people in three modes (recommended, near a chosen place, followed), with
 * pull-to-refresh and load-more. One map holds every request parameter: user, paging, gender,
 * coordinates, the recommend and concern flags, and the age range. Each request sends that map
 * through presenter.getNearByList, and the results come back through getPeopleListSuccess or
 * getPeopleListFail. initLayout registers with EventBus, fills the map and starts a location
 * permission request; whether permission is granted or denied, that request issues the first
 * fetch, and lazyLoad does nothing. Filter events and the place returned by PoiSearchActivity
 * change the map and then refresh from page 1.
 */
package com.th.jiuyu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.PoiSearchActivity;
import com.th.jiuyu.adapter.PeopleNearByAdapter;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.event.ConditionChooseEvent;
import com.th.jiuyu.mvp.presenter.PeopleNearbyPresenter;
import com.th.jiuyu.mvp.view.INearByView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeopleNearbyFragment extends LazyLoadFragment<PeopleNearbyPresenter> implements INearByView,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * The list order matches the indexes used by setSelect: 0 is recommend, 1 is location, 2 is
     * follow.
     */
    @BindViews({R.id.tv_recommend, R.id.tv_location, R.id.tv_follow})
    List<TextView> textViewList;

    private PeopleNearByAdapter nearByAdapter;
    /**
     * Set only by getInstance and used as the tag of the root view. It is a plain field, not a
     * fragment argument.
     */
    private int position;
    private int page = 1;
    /**
     * Sent as the page size. getPeopleListSuccess treats a page of fewer than 19 rows as the last
     * one.
     */
    private int pageSize = 20;

    private Map<String, Object> map;

    public static PeopleNearbyFragment getInstance(int position) {
        PeopleNearbyFragment fragment = new PeopleNearbyFragment();
        fragment.position = position;
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_people_nearby;
    }

    @Override
    public void initLayout(View view) {
        // The guard keeps a second initLayout from registering again, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        view.setTag(position);
        map = new HashMap<>();
        map.put("userId", getUserInfo().getUserId());
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("recommend", 1);
        // A stored gender of "2" requests gender 1. Any other value, including null, requests
        // gender 2. A ConditionChooseEvent can later replace this.
        if ("2".equals(getUserInfo().getGender())) {
            map.put("gender", 1);
        } else {
            map.put("gender", 2);
        }


        requestPermission();
        presenter = new PeopleNearbyPresenter(this);


        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        nearByAdapter = new PeopleNearByAdapter();
        nearByAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(nearByAdapter);
    }

    public void requestPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        showLoading();
                        // The listener is set before startLocation so the first location result
                        // reaches it.
                        LocationUtil.getInstance().setOnReceiveLocationListener(location -> {
                            // A missing location, or a coordinate equal to Double.MIN_VALUE, is
                            // treated as no fix. A valid fix is also saved to SPUtils as strings,
                            // along with the address.
                            if (location != null && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                                map.put("latitude", location.getLatitude());
                                map.put("longitude", location.getLongitude());
                                SPUtils.put("latitude", String.valueOf(location.getLatitude()));
                                SPUtils.put("longitude", String.valueOf(location.getLongitude()));
                                SPUtils.put("address", String.valueOf(location.getAddrStr()));
                                presenter.getNearByList(map);
                            } else {
                                ToastUtil.showShort("请打开定位功能，方便查看附近的人");
                            }
                        });
                        LocationUtil.getInstance().startLocation(false);
                    } else {
                        // With permission denied, the coordinates are sent as the string "0" so
                        // the list still loads.
                        map.put("latitude", "0");
                        map.put("longitude", "0");
                        presenter.getNearByList(map);
                        ToastUtil.showShort("请打开定位功能，方便查看附近的人");
                    }
                });
    }

    @Override
    public void initListener(View view) {
        nearByAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // ClickUtil.canClick throttles repeated taps so one person's page is not opened twice.
            if (!ClickUtil.canClick()) return;
            PeopleBean peopleBean = nearByAdapter.getData().get(position);
            int acId = peopleBean.getAcId();
            HomePageActivity.start(getActivity(), 2,"" + acId);
        });
    }

    @Override
    public void getPeopleListSuccess(List<PeopleBean> list) {
        swipeLayout.setRefreshing(false);
        if (page == 1) {
            // Old rows are cleared first, so an empty first page shows the empty view instead of
            // stale rows.
            if(nearByAdapter.getData().size() > 0) {
                nearByAdapter.getData().clear();
                nearByAdapter.notifyDataSetChanged();
            }
            if (list == null || list.size() == 0) {
                nearByAdapter.setEmptyView(R.layout.empty_view);
            } else {
                nearByAdapter.setNewInstance(list);
            }
        } else if (list != null) {
            nearByAdapter.addData(list);
        }
        // The threshold is pageSize - 1. For example, 18 rows end loading, while 19 or 20 keep
        // load-more open.
        if (list == null || list.size() < pageSize-1) {
            nearByAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            nearByAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getPeopleListFail() {
        swipeLayout.setRefreshing(false);
        // Lowering page makes the next onLoadMore put the same page number back into the map and
        // retry it.
        if (page > 1 && nearByAdapter.getLoadMoreModule().isLoading()) {
            page--;
            nearByAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @OnClick({R.id.tv_recommend, R.id.tv_location, R.id.tv_follow})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_recommend: {
                // Recommend and follow read the last location held by LocationUtil, so they
                // replace any place picked earlier through the location tab.
                map.put("latitude", LocationUtil.getInstance().getBDLocation().getLatitude());
                map.put("longitude", LocationUtil.getInstance().getBDLocation().getLongitude());
                setSelect(0);
            }
            break;
            case R.id.tv_follow:
                //我关注的
                map.put("latitude", LocationUtil.getInstance().getBDLocation().getLatitude());
                map.put("longitude", LocationUtil.getInstance().getBDLocation().getLongitude());
                setSelect(2);
                break;
            case R.id.tv_location:
                // The location tab is highlighted only after permission is granted. setSelect(1)
                // sends no request; the list reloads only when the picker returns a place under
                // request code 100.
                new RxPermissions(this)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                setSelect(1);
                                Intent intent = new Intent(getActivity(), PoiSearchActivity.class);
                                intent.putExtra("type", 1);
                                startActivityForResult(intent, 100);
                            } else {
                                ToastUtil.showShort("缺少定位权限");
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 is handled, and a result without a place is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            PoiInfo info = data.getParcelableExtra("data");
            if (info != null) {
                map.put("latitude", info.location.latitude);
                map.put("longitude", info.location.longitude);
                onRefresh();
            }
        }
    }

    /**
     * Restyles the three tabs, resets paging and sets the mode flags. Only modes 0 and 2 fetch at
     * once; mode 1 waits for onActivityResult.
     */
    private void setSelect(int type) {
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (i == type) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.btn_condition_choose);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.btn_condition_unchoose);
            }
        }
        //重置page
        page = 1;
        map.put("pageNum", page);

        if (type == 0) {
            map.put("recommend", 1);
            map.put("concern", "");
            showLoading();
            presenter.getNearByList(map);
        } else if (type == 2) {
            map.put("recommend", 0);
            // concern is sent as a string ("1" or empty) while recommend is an int, as each
            // request expects them here.
            map.put("concern", "1");
            showLoading();
            presenter.getNearByList(map);

        } else if (type == 1) {
            map.put("recommend", 0);
            map.put("concern", "");
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        map.put("pageNum", page);
        swipeLayout.setRefreshing(true);
        nearByAdapter.getLoadMoreModule().setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        presenter.getNearByList(map);
    }

    @Override
    public void onLoadMore() {
        page++;
        map.put("pageNum", page);
        // Re-enables load-more, which onRefresh turned off, before asking for the next page.
        nearByAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.getNearByList(map);
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionChooseEvent(ConditionChooseEvent event) {
        // gender is removed and put back only when the event's gender is above 0. So a gender of 0
        // drops the gender filter, including the default set in initLayout.
        if (map.containsKey("gender")) {
            map.remove("gender");
        }
        map.put("ageMin", event.getAgeMin());
        map.put("ageMax", event.getAgeMax());
        if (event.getGender() > 0) {
            map.put("gender", event.getGender());
        }
        onRefresh();
    }

    /**
     * Returns the shared map itself, so changes made by a caller affect the next request.
     */
    private Map<String, Object> setParams(){

        return map;
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops filter events from reaching a destroyed fragment. The guard
        // avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
