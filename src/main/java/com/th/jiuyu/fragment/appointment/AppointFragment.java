/*
 * Shows a paged list of appointments in two modes, nearby (currentChoosePos 0) and the user's own
 * posts (1), and drives an AppointPresenter with one shared parameter map. Location results, the
 * filter dialog, the two tab buttons and paging all change that map. Every fetch path (the
 * location callback, onRefresh, onLoadMore) picks getNearByList or getMyAppointList by
 * currentChoosePos. The presenter answers through the IAppointView callbacks: dataLists fills or
 * appends to the adapter, and getDataFail rolls back the page counter. Methods that touch map,
 * presenter or adapter need initLayout to have run first, because it creates all three.
 */
package com.th.jiuyu.fragment.appointment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.nearbyappoint.CreateAppointActivity;
import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.activity.nearbyappoint.bean.Attachments;
import com.th.jiuyu.event.ReLoginEvent;
import com.th.jiuyu.fragment.LazyLoadFragment;
import com.th.jiuyu.fragment.appointment.adapter.AppointNearByAdapter;
import com.th.jiuyu.fragment.appointment.bean.AppointBean;
import com.th.jiuyu.fragment.appointment.presenter.AppointPresenter;
import com.th.jiuyu.fragment.appointment.view.IAppointView;
import com.th.jiuyu.utils.AbLogUtil;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.app.Activity.RESULT_OK;

public class AppointFragment extends LazyLoadFragment<AppointPresenter> implements IAppointView,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;
    private AppointNearByAdapter adapter;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindViews({R.id.tv_appoint_bill, R.id.tv_my_release})
    List<TextView> textViewList;

    /**
     * Request parameters shared by every list fetch; keys are added or removed as the mode and
     * filters change rather than being rebuilt per request.
     */
    private Map<String, Object> map;
    /**
     * ageMin 0, ageMax and maxDistance Integer.MAX_VALUE, and gender 0 mean "no filter"; the
     * filter callback removes the matching map key for each of these values so the request omits
     * it.
     */
    private int page = 1, ageMin = 0, ageMax = Integer.MAX_VALUE, gender = 0, maxDistance = Integer.MAX_VALUE,
            currentChoosePos = 0;//默认为 附近约单
    private final int pageSize = 10;
    /**
     * Stored as the root view's tag in initLayout.
     */
    private int position;
    List<AppointTypeBean> typeDatas = new ArrayList<>();
    /**
     * Type values picked last time, handed back to the filter dialog on its next opening; only
     * getType updates it.
     */
    private List<String> types = new ArrayList<>();

    public static AppointFragment getInstance(int position) {

        AppointFragment appointFragment = new AppointFragment();
        appointFragment.position = position;
        return appointFragment;
    }

    /**
     * Same as the other factory but also sets the starting mode; passing 1 makes initLayout add
     * the userId key and select the "my release" tab.
     */
    public static AppointFragment getInstance(int position, int currentChoosePos) {
        AppointFragment appointFragment = new AppointFragment();
        appointFragment.position = position;
        appointFragment.currentChoosePos = currentChoosePos;
        return appointFragment;
    }

    /**
     * Switches to the user's own posts from outside the fragment; does nothing if already in that
     * mode, otherwise adds the userId key, updates the tabs and reloads from page 1.
     */
    public void jumpToMyAppoint() {
        if (currentChoosePos == 1) return;
        map.put("userId", getUserInfo().getUserId());
        setSelect(1);
        onRefresh();
    }

    @Override
    public int setContentLayout() {
        return R.layout.appoint_list_fragment;
    }

    @Override
    public void initLayout(View view) {
        view.setTag(position);
        map = new HashMap<>();
        presenter = new AppointPresenter(AppointFragment.this);
        setParams();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        adapter = new AppointNearByAdapter(width);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        if (currentChoosePos == 1) {
            map.put("userId", getUserInfo().getUserId());
            setSelect(1);
        }
        // A separate local map, so the type-config request carries none of the list's paging,
        // location or filter keys.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APPOINTMENT_TYPE");
        presenter.getTypeConfig(map);
    }

    //初始化参数
    private void setParams() {
        // Replaces any earlier map; since page starts at 1, the first request asks for page 1 with
        // 10 items.
        map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
    }

    @Override
    public void initListener(View view) {
        // Row taps open the poster's home page only in nearby mode; in own mode they do nothing,
        // and actions go through the child buttons below.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!ClickUtil.canClick()) return;
            if (currentChoosePos == 0) {
                AppointBean bean = (AppointBean) adapter.getData().get(position);
                HomePageActivity.start(getActivity(), 2, bean.getUserId() + "");
            }
        });

        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (!ClickUtil.canClick()) return;
            AppointBean bean = (AppointBean) adapter.getData().get(position);
            if (view1.getId() == R.id.ll_delete) {//删除
                showConfirmDialog(bean.getId());
            } else if (view1.getId() == R.id.ll_edit) {//编辑
                Intent intent = new Intent();
                intent.setClass(getActivity(), CreateAppointActivity.class);
                intent.putExtra("newAppoint", false);
                intent.putExtra("appointInfo", new Gson().toJson(bean));
                // Edit opens CreateAppointActivity in edit mode, passing the whole bean as JSON,
                // with request code 2030.
                startActivityForResult(intent, 2030);
            } else if (view1.getId() == R.id.ll_close) {//关闭或重新开启
                // Close/reopen resubmits the full appointment through updateAppoint with only the
                // status changed; upSuccess then reloads from page 1.
                Map<String, Object> map = new ArrayMap<>();
                map.put("userId", getUserInfo().getUserId());
                map.put("introduction", bean.getIntroduction());
                map.put("latitude", bean.getLatitude());
                map.put("longitude", bean.getLongitude());
                map.put("addressDetail", bean.getAddressDetail());
                map.put("type", bean.getType());
                map.put("id", bean.getId());
                // Attachments are flattened into indexed keys, e.g. two attachments give
                // attachments[0].type, attachments[0].previewUrl, attachments[0].url, then the
                // same three with [1].
                if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                    int i = 0;
                    for (Attachments attachments : bean.getAttachments()) {
                        map.put("attachments[" + i + "].type", attachments.getType());
                        map.put("attachments[" + i + "].previewUrl", attachments.getPreviewUrl());
                        map.put("attachments[" + i + "].url", attachments.getUrl());
                        i++;
                    }
                }
                // CLOSED becomes VALID and VALID becomes CLOSED; any other status leaves the
                // status key out of the request.
                if (bean.getStatus().equals("CLOSED")) {
                    map.put("status", "VALID");
                } else if (bean.getStatus().equals("VALID")) {
                    map.put("status", "CLOSED");
                }
                presenter.updateAppoint(map);
            }
        });
    }

    /**
     * 删除我的约单 二次确认
     */
    private void showConfirmDialog(String id) {
        // The delete request is sent only after the user confirms; deleteSuccess then reloads from
        // page 1.
        DialogUtil.commonAletDialog(getActivity(), "是否确认删除？", () -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("userId", getUserInfo().getUserId());
            presenter.deleteAppoint(map);
        }).show();
    }

    @Override
    protected void lazyLoad() {
        requestLocationPermission();
    }

    //修改位置信息
    public void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // request emits one boolean, true only if both location permissions are granted. If
        // granted, the map gets coordinates and city from LocationUtil; if denied, latitude and
        // longitude are sent as the string "0" so the list still loads, and a toast asks the user
        // to enable location.
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        LocationUtil.getInstance().startLocation(false);
                        map.put("latitude", LocationUtil.getInstance().getBDLocation().getLatitude());
                        map.put("longitude", LocationUtil.getInstance().getBDLocation().getLongitude());
                        map.put("city", LocationUtil.getInstance().getBDLocation().getCity());
                        if (currentChoosePos == 0) {
                            presenter.getNearByList(map);
                        } else {
                            presenter.getMyAppointList(map);
                        }
                    } else {
                        map.put("latitude", "0");
                        map.put("longitude", "0");
                        if (currentChoosePos == 0) {
                            presenter.getNearByList(map);
                        } else {
                            presenter.getMyAppointList(map);
                        }
                        ToastUtil.showShort("请打开定位功能，方便查看附近约单");
                    }
                });

    }

    @Override
    public void dataLists(List<AppointBean> list) {
        // On page 1 the adapter's contents are replaced, with the empty view shown when nothing
        // came back; on later pages non-null results are appended.
        swipeLayout.setRefreshing(false);
        if (page == 1) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            if (list == null || list.size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            } else {
                adapter.setNewInstance(list);
            }
        } else if (list != null) {
            adapter.addData(list);
        }
        // With pageSize 10, a null list or one of 8 or fewer items marks load-more as finished; 9
        // or 10 items leave it open for another onLoadMore.
        if (list == null || list.size() < pageSize - 1) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void typeDataLists(List<AppointTypeBean> typeDatas) {
        this.typeDatas.clear();
        // The field now points to the presenter's list, which the filter dialog receives the next
        // time it opens.
        this.typeDatas = typeDatas;
    }


    @Override
    public void getDataFail() {
        swipeLayout.setRefreshing(false);
        // A failed load-more undoes onLoadMore's page++, so the next attempt asks for the same
        // page; a page-1 failure only stops the spinner.
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void deleteSuccess() {//删除成功刷新页面
        onRefresh();
    }

    @Override
    public void upSuccess() {//更新成功刷新页面
        onRefresh();
    }

    @Override
    public void upFailed(String msg) {
        ToastUtil.showShort(msg);
    }

    @OnClick({R.id.tv_my_release, R.id.layout_create_appoint, R.id.tv_appoint_bill, R.id.iv_filter})
    public void onViewClicked(View view) {
        // Handles the four views wired in AppointFragment_ViewBinding.
        if (!ClickUtil.canClick()) return;
        switch (view.getId()) {
            case R.id.iv_filter://筛选
                // The dialog gets the current filter values and returns new ones; each value equal
                // to its default removes its key, the selected types are joined into one
                // comma-separated "type" value, and the list reloads from page 1.
                DialogUtil.conditionNearbyAppointChoose(typeDatas, types, getActivity(), ageMin, ageMax,
                        gender, maxDistance, (minAge, maxAge, sex, distance, list) -> {
                            gender = sex;
                            maxDistance = distance;
                            ageMin = minAge;
                            ageMax = maxAge;
                            if (gender == 0) {
                                map.remove("gender");
                            } else {
                                map.put("gender", sex);
                            }
                            if (ageMin == 0) {
                                map.remove("minAge");
                            } else {
                                map.put("minAge", ageMin);
                            }
                            if (ageMax == Integer.MAX_VALUE) {
                                map.remove("maxAge");
                            } else {
                                map.put("maxAge", ageMax);
                            }
                            if (maxDistance == Integer.MAX_VALUE) {
                                map.remove("maxDistance");
                            } else {
                                map.put("maxDistance", maxDistance);
                            }
                            if (list != null && list.size() > 0) {
                                map.put("type", getType(list));
                            } else {
                                map.remove("type");
                            }
                            AbLogUtil.e(new Gson().toJson(list));
                            onRefresh();
                        });
                break;
            case R.id.layout_create_appoint://发布约单
                requestPermission();
                break;
            // Returning to nearby drops the user filter, puts back the age and distance filters,
            // and reloads the coordinates saved under "latitude"/"longitude", "0" by default.
            case R.id.tv_appoint_bill://附近约单
                if (currentChoosePos == 0) return;
                ivFilter.setVisibility(View.VISIBLE);
                map.remove("userId");
                if (ageMin != 0) map.put("minAge", ageMin);
                if (ageMax != Integer.MAX_VALUE) map.put("maxAge", ageMax);
                if (maxDistance != Integer.MAX_VALUE) map.put("maxDistance", maxDistance);
                map.put("latitude", SPUtils.getString("latitude", "0"));
                map.put("longitude", SPUtils.getString("longitude", "0"));
                setSelect(0);
                onRefresh();
                break;
            case R.id.tv_my_release://我的发布
                // Own mode adds userId and drops the age and distance keys but keeps the field
                // values, so switching back to nearby puts them back; the gender and type keys
                // stay in the map.
                if (currentChoosePos == 1) return;
                ivFilter.setVisibility(View.INVISIBLE);
                map.put("userId", getUserInfo().getUserId());
                map.remove("minAge");
                map.remove("maxAge");
                map.remove("maxDistance");
                setSelect(1);
                onRefresh();
                break;
        }
    }

    /**
     * Joins values with commas, e.g. ["a","b"] gives "a,b" after the trailing comma is cut. The
     * caller passes only non-empty lists; with an empty one the end index would be -1 and
     * substring would throw.
     */
    private String getType(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String value : list) {
            stringBuffer.append(value);
            stringBuffer.append(",");
        }
        types = list;
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    //发约单权限
    private void requestPermission() {
        // Creating a post needs location and storage; CreateAppointActivity opens only when all
        // four permissions are granted, and it is started without waiting for a result.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CreateAppointActivity.class);
                        intent.putExtra("newAppoint", true);
                        startActivity(intent);
                    }
                });
    }

    //设置选中状态
    private void setSelect(int currentChoosePos) {
        // textViewList index 0 is the nearby tab and 1 is "my release". The chosen tab turns white
        // on the chosen background and the other grey. The field currentChoosePos changes only
        // when the argument matches a tab index.
        adapter.setMineAppoint(currentChoosePos == 1);
        if (currentChoosePos == 1) {
            ivFilter.setVisibility(View.INVISIBLE);
        } else {
            ivFilter.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (i == currentChoosePos) {
                this.currentChoosePos = currentChoosePos;
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.btn_condition_choose);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.btn_condition_unchoose);
            }
        }
    }

    //选择位置后按新位置刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 100 results that carry a PoiInfo under "data", replacing the
        // coordinates and reloading; a null PoiInfo leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 100) {
            PoiInfo info = data.getParcelableExtra("data");
            if (info != null) {
                map.put("latitude", info.location.latitude);
                map.put("longitude", info.location.longitude);
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and turns load-more off while the refresh runs, so a load-more cannot
        // start in the middle of it.
        page = 1;
        map.put("pageNum", page);
        swipeLayout.setRefreshing(true);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (currentChoosePos == 0) {
            presenter.getNearByList(map);
        } else {
            presenter.getMyAppointList(map);
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; getDataFail steps it back if the request fails.
        page++;
        map.put("pageNum", page);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (currentChoosePos == 0) {
            presenter.getNearByList(map);
        } else {
            presenter.getMyAppointList(map);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(ReLoginEvent event) {
        AbLogUtil.d("VVVVVVVVVVVVVVVV");
    }
}
