/*
 * Shows one tab of paged transaction records, with a header row for each month. initLayout builds
 * the query map from the user and tab position and requests page 1. Scrolling calls onLoadMoreData
 * for later pages, and pull-to-refresh or an EventBus filter event reloads page 1. Replies arrive
 * in recordLists or getDataFail. These methods share page, map, isHasMore, titleList and the
 * adapter's load state. initLayout must run first, and onDestroy unregisters the fragment from
 * EventBus.
 */
package com.th.jiuyu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.th.jiuyu.R;
import com.th.jiuyu.adapter.TransactionRecordAdapter;
import com.th.jiuyu.bean.ConsumptionTypeBean;
import com.th.jiuyu.bean.HistoryListBean;
import com.th.jiuyu.bean.RecordBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.event.ConsumptionTypeEvent;
import com.th.jiuyu.event.DateChooseEvent;
import com.th.jiuyu.mvp.presenter.RecordPresenter;
import com.th.jiuyu.mvp.view.IRecordView;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.StickyItemDecoration;
import com.th.jiuyu.view.UpPullRecyclerViewOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionRecordFragment extends BaseFragment<RecordPresenter> implements IRecordView, SwipeRefreshLayout.OnRefreshListener, UpPullRecyclerViewOnScrollListener.UpPullOnScrollListener {
    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Last requested page, starting at 1. onLoadMoreData raises it, getDataFail steps it back, and
     * a refresh or filter event resets it to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    private TransactionRecordAdapter recordAdapter;
    private Map<String, Object> map;
    private int position;
    /**
     * Set from the size of the last reply and read by onLoadMoreData.
     */
    boolean isHasMore;
    /**
     * Months that already have a header row in the current list, so a month split across two pages
     * gets only one header.
     */
    List<String> titleList =new ArrayList<>();

    /**
     * position selects the tab. It is kept in the arguments, and position plus one becomes the
     * transactionType of every request.
     */
    public static TransactionRecordFragment getInstance(int position) {
        TransactionRecordFragment fragment = new TransactionRecordFragment();
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.swiperefreshlayout_recy;
    }

    @Override
    public void initLayout(View rootView) {
        if (getArguments() != null) {
            position = getArguments().getInt("position", position);
        }
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new RecordPresenter(this);
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) return;
        map = new HashMap<>();
        map.put("userId", userInfo.getUserId());
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        // Tab position 0 asks for type 1, position 1 for type 2, and so on.
        map.put("transactionType", position + 1);
        swipeLayout.setOnRefreshListener(this);
        presenter.recordList(map);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new StickyItemDecoration());
        recordAdapter = new TransactionRecordAdapter(getActivity(), position);
        mRecyclerView.setAdapter(recordAdapter);
        // The listener takes this fragment as its UpPullOnScrollListener, which is how
        // onLoadMoreData gets called.
        mRecyclerView.addOnScrollListener(new UpPullRecyclerViewOnScrollListener(this));

    }

    @Override
    public void onLoadMoreData() {
        // A page is asked for only while one may follow and none is loading.
        if (isHasMore) {
            if (recordAdapter.isLoadState()){
                recordAdapter.setLoadState(1);
            } else {
                return;
            }

        } else {
            // With nothing more to fetch, the adapter is set to state 3 and no request is made.
            recordAdapter.setLoadState(3);
            return;
        }
        showLoading();
        // page is advanced before the request, and getDataFail steps it back if the request fails.
        page++;
        map.put("pageNum", page);
        presenter.recordList(map);
    }

    @Override
    public void initListener(View view) {

    }


    @Override
    public void recordLists(List<HistoryListBean> list) {
        // Every reply stops the refresh indicator, sets load state 2 and assumes no further page
        // until the record count below says otherwise.
        swipeLayout.setRefreshing(false);
        recordAdapter.setLoadState(2);
        isHasMore = false;
        // An empty page 1 clears the list, so no records of an earlier filter stay. An empty later
        // page leaves it unchanged.
        if (list == null || list.size() == 0) {
            if (this.page == 1) {
                titleList.clear();
                recordAdapter.setDatas(new ArrayList<>());
            }
            ToastUtil.showShort("没有交易记录了");
            return;
        }

        // A page-1 reply, from the first load, a refresh or a filter change, replaces the whole
        // list, including its month headers.
        if (this.page == 1) {
            if (recordAdapter.getDatas().size() > 0) {
                recordAdapter.getDatas().clear();
                titleList.clear();
            }
        }

        List<RecordBean> recordBeanList=new ArrayList<>();
        // Counts real records only, not headers. With pageSize 20, a reply of 20 records lets
        // onLoadMoreData ask for page 2, while 19 stops paging.
        int records = 0;
        for (HistoryListBean historyListBean : list) {
            String title=historyListBean.getMonth();
            if(!titleList.contains(title)){

                titleList.add(title);
                // A header row is a RecordBean of type 1 that carries the month as its
                // description.
                RecordBean titleRecord=new RecordBean();
                titleRecord.setDescs(historyListBean.getMonth());
                titleRecord.setType(1);
                recordBeanList.add(titleRecord);
            }
            recordBeanList.addAll(historyListBean.getHistoryList());
            records += historyListBean.getHistoryList().size();
        }
        // Only a full page of records can have another after it.
        isHasMore = records >= pageSize;

        if (this.page == 1) {
            recordAdapter.setDatas(recordBeanList);
        } else {

            // Later pages are appended straight to the adapter's list, and the whole list is
            // redrawn.
            recordAdapter.mDatas.addAll(recordBeanList);
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataFail() {
        swipeLayout.setRefreshing(false);
        // Undoes the increment made by onLoadMoreData, once: a network error reports here twice,
        // and a failed page 1 has nothing to undo.
        if (page > 1 && !recordAdapter.isLoadState()) {
            page--;
            recordAdapter.setLoadState(2);
        }
    }

    @Override
    public void consumptionType(ConsumptionTypeBean consumptionTypeBean) {

    }

    @Override
    public void onRefreshData() {

    }

    /**
     * Events reach the fragment of every tab, and only the one whose position equals the event
     * index reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void consumptionTypeEvent(ConsumptionTypeEvent typeEvent) {
        int index = typeEvent.getIndex();
        // With no user, initLayout left map unset and nothing is requested.
        if (position != index || map == null) return;
        // The two filters exclude each other. Choosing a type drops the date filter,
        // dateChooseEvent does the reverse, and either way the list restarts from page 1.
        int type = typeEvent.getType();
        map.put("rechargeType", type);
        map.remove("createTimeFrom");
        page = 1;
        map.put("pageNum", page);
        showLoading();
        presenter.recordList(map);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dateChooseEvent(DateChooseEvent dateChooseEvent) {
        int index = dateChooseEvent.getIndex();
        if (position != index || map == null) return;
        String time = dateChooseEvent.getTime();
        map.put("createTimeFrom", time);
        map.remove("rechargeType");
        page = 1;
        map.put("pageNum", page);
        showLoading();
        presenter.recordList(map);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops filter events from reaching a fragment that is being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 and keeps the current filters in map. No showLoading call is made because
        // the swipe indicator is already showing.
        page = 1;
        map.put("pageNum", page);
        presenter.recordList(map);
        recordAdapter.setLoadState(2);
    }
}
