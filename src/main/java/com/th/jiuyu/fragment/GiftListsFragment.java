/*
 * Shows a paged, pull-to-refresh gift list, with the variant chosen by position. initLayout reads
 * the user and position. lazyLoad then builds the presenter and adapter and, when there is a user,
 * builds the request map and sends page 1. Refresh and load-more reuse that map and change only
 * pageNum, and GiftListsPresenter replies through giftLists or getDataFail. page and the map's
 * pageNum stay equal, even when a failed load-more moves back a page.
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
import com.th.jiuyu.adapter.GiftListsAdapter;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.GiftListsPresenter;
import com.th.jiuyu.mvp.view.IGiftListsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <礼物列表>
 */
public class GiftListsFragment extends LazyLoadFragment<GiftListsPresenter> implements IGiftListsView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * paseSize is the number of rows asked for and also the end-of-list threshold in giftLists.
     */
    private int page = 1, paseSize = 10;
    private GiftListsAdapter giftListsAdapter;
    /**
     * Stays null until lazyLoad runs with a user. onRefresh and onLoadMore test it before they
     * send anything.
     */
    private Map<String, Object> map;
    private int position;
    private UserInfoBean userInfo;

    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * position selects the list variant. It is also kept in the fragment arguments, so a
     * recreated fragment gets it back in initLayout.
     */
    public static GiftListsFragment getInstance(int position) {
        GiftListsFragment fragment = new GiftListsFragment();
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // The presenter and adapter are created here, not in initLayout, so the callbacks below
        // need lazyLoad to have run first.
        presenter = new GiftListsPresenter(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        giftListsAdapter = new GiftListsAdapter(position);
        giftListsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(giftListsAdapter);
        // Without a user no request map is built, so refresh only stops the spinner and load-more
        // does nothing.
        if (userInfo == null) return;
        map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", paseSize);
        map.put("userId", userInfo.getUserId());
        // Position 0 sends type 0 and position 1 sends type 1. Position 2 sends type 0 with state
        // 1, and position 3 sends type 0 with state 0. Any other position sends neither type nor
        // state.
        if (position == 0 || position == 1) {
            map.put("type", position);
        }
        if (position == 2) {
            map.put("type", 0);
            map.put("state", 1);
        }
        if (position == 3) {
            map.put("type", 0);
            map.put("state", 0);
        }
        presenter.getGiftList(map);
    }

    @Override
    public void giftLists(List<GiftBean> records) {
        swipeLayout.setRefreshing(false);
        if (page == 1) {
            if (records == null || records.size() == 0) {
                giftListsAdapter.setNewInstance(null);
                giftListsAdapter.setEmptyView(R.layout.empty_view);
            } else {
                giftListsAdapter.setNewInstance(records);
            }
        } else if (records != null) {
            giftListsAdapter.addData(records);
        }
        // A page of 10 records keeps load-more available. A page of 4 marks the end of the list.
        if (records == null || records.size() < paseSize) {
            giftListsAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            giftListsAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void getDataFail() {
        swipeLayout.setRefreshing(false);
        // Only a failed load-more moves back. For example, if page 3 fails, page and pageNum
        // return to 2, so the next load-more asks for page 3 again.
        if (page > 1 && giftListsAdapter.getLoadMoreModule().isLoading()) {
            page--;
            map.put("pageNum", page);
            giftListsAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public int setContentLayout() {
        return R.layout.swiperefreshlayout_recy;
    }

    @Override
    public void initLayout(View view) {
        userInfo = getUserInfo();
        if (getArguments() != null) {
            // The default is the value that getInstance set on the field, and it is used when the
            // argument is absent.
            position = getArguments().getInt("position", position);
        }
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onRefresh() {
        // no request parameters when there is no logged-in user
        if (map == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        swipeLayout.setRefreshing(true);
        page = 1;
        map.put("pageNum", page);
        // Load-more is switched off while page 1 reloads, and onLoadMore switches it back on.
        giftListsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getGiftList(map);
    }

    @Override
    public void onLoadMore() {
        if (map == null) return;
        page++;
        map.put("pageNum", page);
        giftListsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.getGiftList(map);
    }
}
