/*
 * Shows a paged, pull-to-refresh list of people for the current user, and the type argument picks
 * which list FollowPresenter fetches. initLayout builds the presenter and adapter, lazyLoad sends
 * the first request, and the presenter replies through dataLists or dataFail. page is shared by
 * refresh, load-more and those two callbacks. Refresh resets it to 1, load-more moves it forward,
 * and a failed load-more moves it back. Tapping a row opens that person's home page.
 */
package com.th.jiuyu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.adapter.FollowAdapter;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.FollowPresenter;
import com.th.jiuyu.mvp.view.IFollowView;
import com.th.jiuyu.utils.ClickUtil;

import java.util.List;

/**
 * <我的关注>
 */

public class FollowFragment extends LazyLoadFragment<FollowPresenter> implements IFollowView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private FollowAdapter followAdapter;
    /**
     * Read from the "type" argument in initLayout and sent with every request.
     */
    private int type;
    /**
     * Pages count from 1. Page 1 replaces the list, and any later page is appended to it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set in lazyLoad. While it is null, refresh and load-more return without sending a request.
     */
    private UserInfoBean userInfo;


    /**
     * position is stored under "type", so a recreated fragment reads it back from its arguments.
     */
    public static FollowFragment newInstance(int position) {
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        userInfo = getUserInfo();
        // When getUserInfo returns null, the spinner started in initLayout is stopped and no
        // request is sent.
        if (userInfo == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        presenter.followLists(type, userInfo.getUserId(), page, pageSize);
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_follow;
    }

    @Override
    public void initLayout(View view) {
        presenter = new FollowPresenter(this);
        type = getArguments().getInt("type");
        swipeLayout.setOnRefreshListener(this);
        // The spinner is cleared later by dataLists, by dataFail, or by lazyLoad when there is no
        // user.
        swipeLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        followAdapter = new FollowAdapter();
        followAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(followAdapter);
    }

    @Override
    public void initListener(View view) {
        followAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!ClickUtil.canClick()) return;
            // The row's user id comes from the adapter's current data at the tapped position.
            String otherId = followAdapter.getData().get(position).getUserId();
            HomePageActivity.start(getActivity(), 2, otherId);
        });
    }


    @Override
    public void dataLists(List<PeopleBean> peopleBeans) {
        swipeLayout.setRefreshing(false);
        // On page 1 an empty result shows the empty view, while on a later page a null result
        // leaves the list as it is.
        if (page == 1) {
            if (peopleBeans == null || peopleBeans.size() == 0) {
                followAdapter.setNewInstance(null);
                followAdapter.setEmptyView(R.layout.empty_view);
            } else {
                followAdapter.setNewInstance(peopleBeans);
            }
        } else if (peopleBeans != null) {
            followAdapter.addData(peopleBeans);
        }
        // A short page such as 7 rows marks the end of the list, so no more load-more requests are
        // made. A full page of 10 allows the next page to load.
        if (peopleBeans == null || peopleBeans.size() < 10) {
            followAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            followAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void dataFail() {
        swipeLayout.setRefreshing(false);
        // Only a failed load-more moves page back. A failed refresh leaves page at 1.
        if (page > 1 && followAdapter.getLoadMoreModule().isLoading()) {
            page--;
            followAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        if (userInfo == null) return;
        page = 1;
        swipeLayout.setRefreshing(true);
        // Load-more is switched off during a refresh so that no later page is requested while page
        // 1 reloads. onLoadMore switches it back on.
        followAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.followLists(type, userInfo.getUserId(), page, pageSize);
    }

    @Override
    public void onLoadMore() {
        if (userInfo == null) return;
        // page advances before the request is sent, and dataFail steps it back.
        page++;
        followAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.followLists(type, userInfo.getUserId(), page, pageSize);
    }
}
