/*
 * Shows a paged, pull-to-refresh feed of posts in a RecyclerView and loads the pages through
 * DynamicPresenter. One shared request map holds the query: user, page, category and coordinates.
 * Refresh, load-more, the three filter buttons and the place picker each change that map and call
 * getDynamicList, and the results come back through dataList or getDataFail. Tapping a row opens a
 * detail screen, and its result writes the new comment count back into that row. Likes and follows
 * flip a row's string flag only after the server confirms.
 */
package com.th.jiuyu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.DynamicDetailActivity;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.PoiSearchActivity;
import com.th.jiuyu.adapter.DynamicListAdapter;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.mvp.presenter.DynamicPresenter;
import com.th.jiuyu.mvp.view.IDynamicView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListFragment extends LazyLoadFragment<DynamicPresenter> implements IDynamicView
        , SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindViews({R.id.tv_recommend,R.id.tv_location,R.id.tv_follow})
    List<TextView> textViewList;
    @BindView(R.id.group)
    Group group;
    private DynamicListAdapter dynamicListAdapter;
    /**
     * page is 1-based and is sent as pageNum. pageSize also decides when loading more stops: a
     * reply shorter than pageSize ends paging.
     */
    private int page = 1, pageSize = 10;
    /**
     * position becomes the root view's tag. categoryId 0 hides the filter group and makes the
     * request use the supplied userId.
     */
    private int position,categoryId = 1;//0自己1附近2关注
    /**
     * One mutable request shared by every load. Keys written by the filters or the place picker
     * stay in it for all later refreshes and pages.
     */
    private Map<String, Object> map;
    /**
     * Index into textViewList of the highlighted filter. A second tap on an already selected
     * filter is ignored.
     */
    private int currentChoosePos = 0;//0推荐1附近2关注；
    /**
     * Row opened in the detail screen, remembered so the request-200 result can update that same
     * row.
     */
    private int currentIndex;
    private String userId;

    /**
     * Each value is stored both on the fields and in the arguments Bundle, so a fragment rebuilt
     * from its arguments gets the same values back in initLayout.
     */
    public static DynamicListFragment getInstance(int position, int categoryId, String userId) {
        DynamicListFragment sf = new DynamicListFragment();
        sf.position = position;
        sf.categoryId = categoryId;
        sf.userId = userId;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("categoryId", categoryId);
        args.putString("userId", userId);
        sf.setArguments(args);
        return sf;
    }

    /**
     * No arguments are set, so categoryId keeps its default of 1 and userId stays null. The
     * request then uses the logged-in user's id.
     */
    public static DynamicListFragment getInstance(int position) {
        DynamicListFragment sf = new DynamicListFragment();
        sf.position = position;
        return sf;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_people_nearby;
    }

    @Override
    public void initLayout(View view) {

        // Arguments win over the fields. When a key is absent, the current field value is used as
        // the default.
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position", position);
            categoryId = args.getInt("categoryId", categoryId);
            userId = args.getString("userId", userId);
        }
        if (categoryId == 0) group.setVisibility(View.GONE);
        view.setTag(position);
        presenter = new DynamicPresenter(this);

        // Must run before any load, because map is null until here. The coordinates are read once
        // from LocationUtil at this point.
        setParams();

        swipeLayout.setOnRefreshListener(this);
        // The spinner stays on until dataLists or getDataFail turns it off.
        swipeLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dynamicListAdapter = new DynamicListAdapter();
        dynamicListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(dynamicListAdapter);

    }

    /**
     * Builds a fresh map with the current page and category. Example: for categoryId 0 and userId
     * "42" the map holds userId "42", pageNum 1, categoryId 0, type 1 and pageSize 10, plus the
     * coordinates.
     */
    private void setParams() {
        map = new HashMap<>();
        if (categoryId == 0)
            map.put("userId", userId);
        else
            map.put("userId", getUserInfo().getUserId());
        map.put("pageNum", page);
        map.put("categoryId", categoryId);
        map.put("type", 1);
        map.put("pageSize", pageSize);
        map.put("latitude", LocationUtil.getInstance().getBDLocation().getLatitude());
        map.put("longitude", LocationUtil.getInstance().getBDLocation().getLongitude());
    }

    @Override
    public void initListener(View view) {
        dynamicListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Saved so onActivityResult can find the row for request code 200.
                DynamicListFragment.this.currentIndex = position;
                DynamicBean dynamicBean = dynamicListAdapter.getData().get(position);
                startActivityForResult(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("data", dynamicBean),200);
            }
        });
        dynamicListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment://评论
                        DynamicListFragment.this.currentIndex = position;
                        DynamicBean dynamicBean = dynamicListAdapter.getData().get(position);
                        startActivityForResult(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("data", dynamicBean),200);
                        break;
                    case R.id.tv_like://点赞
                        DynamicBean dynamicBean1 = dynamicListAdapter.getData().get(position);
                        like(dynamicBean1, position);
                        break;
                    case R.id.img_head://主页
                        DynamicBean dynamicBean2 = dynamicListAdapter.getData().get(position);
                        HomePageActivity.start(getActivity(), 2, dynamicBean2.getUserId());
                        break;
                    case R.id.img_follow://关注
                        DynamicBean dynamicBean3 = dynamicListAdapter.getData().get(position);
                        follow(dynamicBean3, position);
                        break;
                }
            }
        });
    }


    //点赞
    private void like(DynamicBean dynamicBean, int position) {
        // Flips the like state. A value of "1" sends 0 (unlike); any other value, including null
        // or empty, sends 1. Example: fabulous "1" with likeCount 5 sends 0, and on success the
        // row shows fabulous "0" and likeCount 4.
        String isLike = dynamicBean.getFabulous();
        int like = 0;
        //isLike: 1：点赞；0：取消点赞
        if (!StringUtil.isEmpty(isLike)) {
            //当前点击状态是没点赞，那就点赞
            if ("1".equals(isLike)) {
                like = 0;
            } else {
                like = 1;
            }
        } else like = 1;

        showLoading();
        // Copy of like that is never reassigned, so the anonymous observer can capture it.
        int values = like;
        // postId must be a numeric string, because Integer.valueOf throws NumberFormatException on
        // anything else.
        presenter.dynamicLike(Integer.valueOf(dynamicBean.getPostId()), like, new RxObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // The row changes only after the server confirms. On failure the data stays as it
                // was and only the message is shown.
                dynamicBean.setFabulous(values+"");
                if (values == 0)
                    dynamicBean.setLikeCount(dynamicBean.getLikeCount() - 1);
                else dynamicBean.setLikeCount(dynamicBean.getLikeCount() + 1);
                dynamicListAdapter.notifyItemChanged(position);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showLong(msg);
            }
        });
    }

    //关注
    private void follow(DynamicBean dynamicBean, int position) {
        // Same flip rule as like(): "1" sends 0, and anything else sends 1. Only the follow flag
        // changes; no count is touched.
        String isFollow = dynamicBean.getFollow();
        int follow = 0;
        //isFollow: 1：关注；0：取消关注
        if (!StringUtil.isEmpty(isFollow)) {
            //当前点击状态是没关注，那就关注
            if ("1".equals(isFollow)) {
                follow = 0;
            } else {
                follow = 1;
            }
        } else follow = 1;

        showLoading();
        int values = follow;
        presenter.follow(dynamicBean.getUserId(), follow, new RxObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                dynamicBean.setFollow(values+"");
                dynamicListAdapter.notifyItemChanged(position);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showLong(msg);
            }
        });
    }

    //懒加载
    @Override
    protected void lazyLoad() {
        // First fetch, using the map built in initLayout with pageNum 1.
        presenter.getDynamicList(map);
    }

    @Override
    public void dataLists(List<DynamicBean> dataList) {
        swipeLayout.setRefreshing(false);
        // On page 1 the old rows are cleared, then replaced by the new list or by the empty view.
        if (page == 1) {
            if (dynamicListAdapter.getData().size() > 0) {
                dynamicListAdapter.getData().clear();
                dynamicListAdapter.notifyDataSetChanged();
            }
            if (dataList == null || dataList.size() == 0)
                dynamicListAdapter.setEmptyView(R.layout.empty_view);
            else
              dynamicListAdapter.setNewInstance(dataList);
        } else if (dataList != null) {
            dynamicListAdapter.addData(dataList);
        }
        // Example with pageSize 10: a reply of 10 rows calls loadMoreComplete, so more may follow.
        // A reply of 7 rows, or null, calls loadMoreEnd and stops paging.
        if (dataList == null || dataList.size() < pageSize) {
            dynamicListAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            dynamicListAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void publishFail() {

    }


    @Override
    public void publishSuccess() {

    }


    @Override
    public void getDataFail() {
        swipeLayout.setRefreshing(false);
        // Only a failed load-more rolls back. Example: page 3 fails, page returns to 2, and the
        // next onLoadMore asks for page 3 again. A failure on page 1 only stops the spinner.
        if (page > 1 && dynamicListAdapter.getLoadMoreModule().isLoading()) {
            page--;
            map.put("pageNum", page);
            dynamicListAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @OnClick({R.id.tv_recommend, R.id.tv_location,R.id.tv_follow})
    public void onViewClicked(View view) {
        if(!ClickUtil.canClick())return;
        switch (view.getId()) {
            case R.id.tv_recommend://推荐
                if (currentChoosePos == 0) return;
                setSelect(0);
                // Restores the fragment's own categoryId and fresh device coordinates, replacing
                // any place picked under the nearby filter.
                map.put("categoryId", categoryId);
                map.put("latitude", LocationUtil.getInstance().getBDLocation().getLatitude());
                map.put("longitude", LocationUtil.getInstance().getBDLocation().getLongitude());
                onRefresh();
                break;
            case R.id.tv_location://附近
                map.put("categoryId", categoryId);
                // Both location permissions are asked for. When they are granted, the filter is
                // selected and the place picker opens with request code 100; the list reloads only
                // when a place comes back in onActivityResult. When they are refused, a toast is
                // shown and the selection stays as it was.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                setSelect(1);
                                map.put("categoryId", categoryId);
                                Intent intent = new Intent(getActivity(), PoiSearchActivity.class);
                                intent.putExtra("type", 1);
                                startActivityForResult(intent, 100);
                            } else ToastUtil.showShort("缺少定位权限");
                        });
                break;
            case R.id.tv_follow://关注
                if (currentChoosePos == 2) return;
                setSelect(2);
                // The follow filter always sends category 2, whatever categoryId holds.
                map.put("categoryId", 2);
                map.put("latitude", LocationUtil.getInstance().getBDLocation().getLatitude());
                map.put("longitude", LocationUtil.getInstance().getBDLocation().getLongitude());
                onRefresh();
                break;
        }
    }

    private void setSelect(int position) {
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if(i == position){//选中
                currentChoosePos = position;
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.btn_condition_choose);
            }else{//未选中
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.btn_condition_unchoose);
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the map is left unchanged.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 100){
                PoiInfo poiInfo = (PoiInfo)data.getParcelableExtra("data");
                if (null != poiInfo) {
                    // The picked place's coordinates replace the map's latitude and longitude, and
                    // the list reloads from page 1.
                    map.put("latitude", poiInfo.location.latitude);
                    map.put("longitude", poiInfo.location.longitude);
                    onRefresh();
                }
            }
            else if(requestCode == 200){
                Bundle bundle = data.getExtras();
                // Bundle.getInt returns 0 when "total" is missing. Only a positive total updates
                // the comment count.
                int totals = bundle.getInt("total");
                if(totals > 0) {
                    DynamicBean dynamicBean = dynamicListAdapter.getData().get(currentIndex);
                    dynamicBean.setCommentCount(totals);
                    dynamicListAdapter.notifyItemChanged(currentIndex);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        map.put("pageNum", page);//刷新操作
        dynamicListAdapter.getLoadMoreModule().setEnableLoadMore(false);//设置刷新时不允许加载更多
        presenter.getDynamicList(map);
    }

    @Override
    public void onLoadMore() {
        page++;
        map.put("pageNum", page);
        dynamicListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.getDynamicList(map);
    }
}
