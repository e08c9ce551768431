/*
 * Shows a two-column grid of video posts fetched page by page through DynamicPresenter. A request
 * map is built once in initLayout, and the filter tabs, refresh, load-more and place results then
 * edit it in place before each getVideoList call. Results come back through dataLists or
 * getDataFail, which replace or extend the adapter and end or release the load-more state. An
 * EVENT_UPLOAD_VIDEO event leads to a permission check and a video picker. For each picked file
 * the video is uploaded, then its first frame, then publishMsg is called, and selectorNum counts
 * the chains still pending so the loading dialog closes after the last one.
 */
package com.th.jiuyu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.PoiSearchActivity;
import com.th.jiuyu.activity.VideoPlayActivity;
import com.th.jiuyu.adapter.VideoListAdapter;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.mvp.presenter.DynamicPresenter;
import com.th.jiuyu.mvp.view.IDynamicView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.FileUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.video.VideoStorge;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paging state lives in page and the shared map, and the highlighted filter tab is tracked by
 * currentChoosePos.
 */
public class VideoListFragment extends LazyLoadFragment<DynamicPresenter> implements IDynamicView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.group)
    Group group;

    private VideoListAdapter videoListAdapter;
    /**
     * Query sent with every list request. setParams creates it and later steps change it in place,
     * so pageNum, categoryId and the optional latitude/longitude keys reflect the last page, tab
     * or place chosen. The same instance is handed to VideoStorge when a video is opened.
     */
    private Map<String, Object> map;
    /**
     * 1-based page number: onRefresh resets it to 1, onLoadMore raises it, and getDataFail lowers
     * it again when a load-more request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private int position;
    /**
     * 0 means the list belongs to the user given by userId and the filter bar is hidden; other
     * values query with the signed-in user's id.
     */
    private int categoryId = 1;
    /**
     * Number of picked videos whose upload-and-publish chain has not finished; onActivityResult
     * sets it and closeDialog counts it down.
     */
    private int selectorNum;

    private String userId;

    @Override
    protected void lazyLoad() {
        // This class only receives EVENT_UPLOAD_VIDEO events from here on. The request reuses the
        // map built by setParams in initLayout, so that map must exist before this runs.
        EventBus.getDefault().register(this);
        presenter.getVideoList(map);
    }

    /**
     * Values go both into fields and into the arguments Bundle; initLayout reads the Bundle back,
     * so they survive the fragment being recreated, and it falls back to the field values when a
     * key is absent.
     */
    public static VideoListFragment getInstance(int position, int categoryId, String userId) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.position = position;
        fragment.categoryId = categoryId;
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("categoryId", categoryId);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the field is set and no arguments are stored, so categoryId stays 1 and the list
     * queries with the signed-in user's id.
     */
    public static VideoListFragment getInstance(int position) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.position = position;
        return fragment;
    }

    @Override
    public void initLayout(View view) {
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position", position);
            categoryId = args.getInt("categoryId", categoryId);
            userId = args.getString("userId", userId);
        }
        // A single user's list has no filter bar.
        if (categoryId == 0) {
            group.setVisibility(View.GONE);
        }
        view.setTag(position);
        // The presenter must exist before lazyLoad or onRefresh call getVideoList.
        presenter = new DynamicPresenter(this);
        setParams();
        swipeLayout.setOnRefreshListener(this);
        // The spinner keeps showing until the first dataLists or getDataFail call stops it.
        swipeLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2,
                RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScaleUtil.dp2px(getActivity(), 4), true));
        videoListAdapter = new VideoListAdapter();
        videoListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(videoListAdapter);
    }

    private void setParams() {
        map = new HashMap<>();
        if (categoryId == 0) {
            map.put("userId", userId);
        } else {
            map.put("userId", getUserInfo().getUserId());
        }
        map.put("pageNum", page);
        map.put("categoryId", categoryId);
        map.put("type", 2);
        map.put("pageSize", pageSize);
    }

    @Override
    public void initListener(View view) {
        // Stores the loaded items and the current query map in VideoStorge under the key
        // videoHome, and passes the current page number along so VideoPlayActivity works from the
        // same query.
        videoListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            VideoStorge.getInstance().put("videoHome", videoListAdapter.getData());
            VideoStorge.getInstance().setParams(map);
            VideoPlayActivity.forward(getActivity(), position, "videoHome", page);
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_people_nearby;
    }

    /**
     * Page 1 replaces the list, showing empty_view when nothing came back; later pages append. A
     * short page ends paging: with pageSize 10, a reply of 7 items calls loadMoreEnd, while 10
     * items calls loadMoreComplete so another onLoadMore can follow.
     */
    @Override
    public void dataLists(List<DynamicBean> dynamicBean) {
        swipeLayout.setRefreshing(false);
        if (page == 1) {
            if (dynamicBean == null || dynamicBean.size() == 0) {
                videoListAdapter.setNewInstance(null);
                videoListAdapter.setEmptyView(R.layout.empty_view);
            } else {
                videoListAdapter.setNewInstance(dynamicBean);
            }
        } else if (dynamicBean != null) {
            videoListAdapter.addData(dynamicBean);
        }
        if (dynamicBean == null || dynamicBean.size() < pageSize) {
            videoListAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            videoListAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Index 0, 1 and 2 match the positions that setSelect and currentChoosePos use for recommend,
     * location and follow.
     */
    @BindViews({R.id.tv_recommend, R.id.tv_location, R.id.tv_follow})
    List<TextView> textViewList;

    @OnClick({R.id.tv_recommend, R.id.tv_location, R.id.tv_follow})
    public void onViewClicked(View view) {
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_recommend:
                // Tapping the tab that is already selected does nothing. The location tab has no
                // such check, so it can always open the place search again.
                if (currentChoosePos == 0) {
                    return;
                }
                setSelect(0);
                // Restores the fragment's own category and drops any place filter before reloading
                // from page 1.
                map.put("categoryId", categoryId);
                map.remove("latitude");
                map.remove("longitude");
                onRefresh();
                break;
            case R.id.tv_location:
                // Only the category is set here. The place filter is added later in
                // onActivityResult under request code 100, and the tab is highlighted only once
                // both location permissions are granted.
                map.put("categoryId", categoryId);
                new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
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
            case R.id.tv_follow:
                if (currentChoosePos == 2) {
                    return;
                }
                setSelect(2);
                // The follow tab queries category 2 whatever the fragment's categoryId is.
                map.put("categoryId", 2);
                map.remove("latitude");
                map.remove("longitude");
                onRefresh();
                break;
        }
    }

    /**
     * Index of the highlighted tab, starting at the recommend tab.
     */
    private int currentChoosePos = 0;

    /**
     * Highlights the tab at position and greys the others; currentChoosePos changes only when
     * position is an index within textViewList.
     */
    private void setSelect(int position) {
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (i == position) {
                currentChoosePos = position;
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.btn_condition_choose);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.btn_condition_unchoose);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only EVENT_UPLOAD_VIDEO is handled. It starts the permission check and then the video
        // picker.
        if (event.getType() == Constants.EVENT_UPLOAD_VIDEO) {
            requestPermission();
        }
    }

    /**
     * All three permissions must be granted for the picker dialog to appear.
     */
    private void requestPermission() {
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                showDialog();
            } else {
                ToastUtil.showShort("缺少权限");
            }
        });
    }

    private void showDialog() {
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.alubm));
        // Choosing the first dialog entry passes true and any other entry passes false. The picked
        // files return in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        DialogUtil.creatListViewDialog(getActivity(), strings, Gravity.BOTTOM, (position, item) -> PictureHelper.startMultipleSelect(VideoListFragment.this, PictureMimeType.ofVideo(), position == 0, 6));
    }

    /**
     * Handles two results. Picked videos start one upload chain per file, with selectorNum set to
     * their count. Request 100 from PoiSearchActivity adds the chosen place's coordinates to the
     * query and reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                // Set before the uploads start so each finishing chain can count down from the
                // total; with 3 videos, the dialog closes on the third closeDialog.
                selectorNum = mediaList.size();
                showLoading();
                for (LocalMedia localMedia : mediaList) {
                    uploadVideo(localMedia.getPath());
                }
            } else if (requestCode == 100) {
                // A missing PoiInfo leaves the query unchanged.
                PoiInfo poiInfo = data.getParcelableExtra("data");
                if (poiInfo != null) {
                    map.put("latitude", poiInfo.location.latitude);
                    map.put("longitude", poiInfo.location.longitude);
                    onRefresh();
                }
            }
        }
    }

    /**
     * The first frame is extracted before anything is uploaded. The video goes first, and its
     * cover follows only after the video succeeds, carrying the video's object key along. A
     * failure here ends this file's chain through closeDialog.
     */
    private void uploadVideo(String url) {
        File file = FileUtil.getVideoFristFrame(url);
        OssManager.getInstance().upload(getActivity(), url, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String bucketName, String objectKey, String objectUrl) {
                uploadCover(file.getAbsolutePath(), objectKey);
            }

            @Override
            public void onFailure() {
                closeDialog();
                ToastUtil.showShort("上传视频失败");
            }
        });
    }

    /**
     * Uploads the cover image and on success publishes a post whose imgStr is the video key and
     * whose coverImg is the cover key.
     */
    private void uploadCover(String url, String video) {
        OssManager.getInstance().upload(getActivity(), url, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String bucketName, String objectKey, String objectUrl) {
                // This local map shadows the list query field, so publishing leaves the list
                // request untouched.
                Map<String, Object> map = new HashMap<>();
                map.put("userId", getUserInfo().getUserId());
                map.put("type", 2);
                map.put("imgStr", video);
                map.put("coverImg", objectKey);
                map.put("open", 3);
                // Location is added only when LocationUtil has a fix. The address is the first
                // nearby POI name, or the location description when there is no POI list.
                BDLocation bdLocation = LocationUtil.getInstance().getBDLocation();
                if (bdLocation != null) {
                    String address;
                    List<Poi> poiList = bdLocation.getPoiList();
                    if (poiList == null || poiList.isEmpty()) {
                        address = bdLocation.getLocationDescribe();
                    } else {
                        address = poiList.get(0).getName();
                    }
                    map.put("latitude", bdLocation.getLatitude());
                    map.put("longitude", bdLocation.getLongitude());
                    map.put("address", address);
                }
                // The chain ends in publishSuccess or publishFail, and each of them calls
                // closeDialog.
                presenter.publishMsg(map);
            }

            @Override
            public void onFailure() {
                closeDialog();
                ToastUtil.showShort("上传视频失败");
            }
        });
    }

    // Counts down the pending uploads and hides the loading dialog once none are left
    private void closeDialog() {
        selectorNum--;
        if (selectorNum <= 0) {
            LoadingUtils.closeDialog();
        }
    }

    @Override
    public void getDataFail() {
        swipeLayout.setRefreshing(false);
        // Only a failed load-more rolls page back, so the next onLoadMore asks for the same page
        // again; a failed page-1 load just stops the spinner.
        if (page > 1 && videoListAdapter.getLoadMoreModule().isLoading()) {
            page--;
            videoListAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public void publishSuccess() {
        closeDialog();
        // Reloads only once no pending chain is left; with two files, the first success leaves
        // selectorNum at 1 and skips the reload.
        if (selectorNum == 0) {
            onRefresh();
        }
    }

    @Override
    public void publishFail() {
        closeDialog();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes dataLists replace the list, and load-more is switched off
        // while the refresh runs.
        page = 1;
        map.put("pageNum", page);
        videoListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getVideoList(map);
    }

    @Override
    public void onLoadMore() {
        // pageNum is written into the shared map before the request, for example going from page 2
        // to page 3.
        page++;
        map.put("pageNum", page);
        videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.getVideoList(map);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in lazyLoad.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
