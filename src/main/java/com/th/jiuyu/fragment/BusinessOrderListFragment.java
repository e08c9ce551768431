/*
 * Shows a paged list of business orders inside a swipe-to-refresh list. initLayout builds the
 * adapter and fills a shared request map from the fragment arguments and the logged-in user.
 * lazyLoad then fetches the first page through the presenter, which reports back through orderList
 * or getDataFail. Pull-to-refresh resets the page to 1 and load-more increments it, and both write
 * pageNum into the same map before each request. Cancel and delete results update or remove the
 * row at currentIndex.
 */
package com.th.jiuyu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.AnotherOrderActivity;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.OrderDetailActivity;
import com.th.jiuyu.adapter.BusinessOrderListAdapter;
import com.th.jiuyu.bean.OrderBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.OrderListPresenter;
import com.th.jiuyu.mvp.view.IOrderListView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.ScreenUitl;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.ItemDecoration;
import com.th.jiuyu.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessOrderListFragment extends LazyLoadFragment<OrderListPresenter> implements IOrderListView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_recy)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private BusinessOrderListAdapter orderListAdapter;
    /**
     * Row index read by orderCancelSuccess and orderDeleteSuccess to find the order to update or
     * remove.
     */
    private int currentIndex;
    private int type;
    private UserInfoBean userInfo;
    /**
     * Page of the latest request, starting at 1; orderList and getDataFail read it to choose
     * between replacing, appending or rolling back.
     */
    private int page=1;
    /**
     * Sent as pageSize and also used in orderList as the threshold for detecting the last page.
     */
    private int paseSize=10;
    /**
     * Request parameters reused for every list request; after initLayout fills it, only pageNum
     * changes.
     */
    private Map<String,Object>params=new HashMap<>();
    private int deptId;

    /**
     * The type and deptId go into the arguments bundle, and initLayout reads both back from there.
     */
    public static BusinessOrderListFragment newInstance(int type,int deptId){
        BusinessOrderListFragment orderListFragment=new BusinessOrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("deptId",deptId);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.swiperefreshlayout_recy;
    }

    @Override
    public void initLayout(View view) {
        userInfo=getUserInfo();
        // Without user info, the host activity is asked to log in again and setup stops here.
        if (userInfo==null){
            ((BaseActivity) getActivity()).reLogin();
            return;
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ItemDecoration(getActivity(), ContextCompat.getColor(getActivity(),R.color.line_ededed),ScreenUitl.getScreenWidth(getActivity()),0.5f));
        orderListAdapter = new BusinessOrderListAdapter();
        orderListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(orderListAdapter);

        deptId=getArguments().getInt("deptId");
        params.put("deptId",deptId);
        params.put("userId",userInfo.getUserId());
        params.put("pageNum",page);
        params.put("pageSize",paseSize);

        // The presenter is created only after the user check above, so it stays null when setup
        // stopped early.
        presenter=new OrderListPresenter(this);
        type = getArguments().getInt("type");
        // Type 0 sends an empty status value; any other type is sent as the status itself.
        if (type==0) params.put("status","");
        else params.put("status",type);
    }

    @Override
    public void initListener(View view) {
        // The adapter is null when initLayout returned early for a missing user, and then no click
        // handling is attached.
        if (orderListAdapter == null) {
            return;
        }
        orderListAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                OrderBean bean = orderListAdapter.getData().get(position);
                // A deptDelFlag of 0 shows a toast instead of opening the detail screen.
                if (bean.getDeptDelFlag()==0) {
                    ToastUtil.showShort("店铺不存在");
                    return;
                }
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("data", bean));
        });
    }

    private void openOrderByStatus(OrderBean bean){
        // Statuses 1 and 4 open the same follow-up screen; 2, 5 and 7 are matched but do nothing,
        // and any other status is ignored.
        int status = bean.getStatus();
        if (status == 1) {
            startActivity(new Intent(getActivity(), AnotherOrderActivity.class).putExtra("data", bean));
        } else if (status == 2||status == 5||status == 7) {
        } else if (status == 4) {
            startActivity(new Intent(getActivity(), AnotherOrderActivity.class).putExtra("data", bean));
        }
    }

    /**
     * Action chosen when the dialog is built and read when the user confirms it: 1 cancel, 2
     * delete, 0 none.
     */
    int temType=0;//0无操作
    /**
     * 订单删除或者取消
     * @param orderBean
     */
    private void orderDeleteOrCancel(OrderBean orderBean){
        String msg=null;
        int status = orderBean.getStatus();
        // Statuses 1, 2, 5 and 7 map to cancel; 3, 6 and 9 map to delete.
        if (status == 1 ||status == 2||status == 5||status == 7) {
            msg = "是否取消订单？";
            temType=1;
        } else if (status == 3||status == 6||status == 9) {
            temType=2;
            msg = "是否删除订单？";
        }
        DialogUtil.commonAletDialog(getActivity(), msg, new DialogUtil.DialogPositiveOnclick() {
            @Override
            public void positive() {
                // Loading is shown before the request; the presenter's success callbacks then
                // update the list.
                showLoading();
                if (temType==1)presenter.orderCancel(userInfo.getUserId(),orderBean.getId()+"");
                else if (temType==2) presenter.orderDelete(userInfo.getUserId(),orderBean.getId()+"");
            }
        }).show();
    }


    @Override
    protected void lazyLoad() {
        // The presenter is null if initLayout stopped for a missing user, so nothing is requested.
        if (presenter == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        presenter.businessOrderList(params);
    }

    @Override
    public void onRefresh() {
        page=1;
        params.put("pageNum",page);
        // Load-more is switched off while page 1 is fetched, so no load-more request runs
        // alongside the refresh.
        orderListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.businessOrderList(params);
    }

    @Override
    public void orderList(List<OrderBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the list or shows the empty view, and later pages append. For example, a
        // page of 7 orders with size 10 ends load-more, while exactly 10 marks it complete so
        // another page can be requested.
        if (page==1){
            if (list==null||list.size()==0) {
                orderListAdapter.setNewInstance(null);
                orderListAdapter.setEmptyView(emptyView());
            }
            else orderListAdapter.setNewInstance(list);
        }else if (list!=null) orderListAdapter.addData(list);
        if (list==null||list.size()<paseSize) orderListAdapter.getLoadMoreModule().loadMoreEnd();
        else orderListAdapter.getLoadMoreModule().loadMoreComplete();
    }

    private View emptyView(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, this.recyclerView, false);
        TextView textView=view.findViewById(R.id.tv_empty);
        textView.setText("暂无订单");
        return view;
    }

    @Override
    public void orderCancelSuccess() {
        // In the type 0 list the cancelled order stays and is marked status 3; in a list opened
        // with any other type it is removed.
        if (type==0){
            orderListAdapter.getData().get(currentIndex).setStatus(3);
            orderListAdapter.notifyItemChanged(currentIndex);
        }else {
            orderListAdapter.getData().remove(currentIndex);
            orderListAdapter.notifyItemRemoved(currentIndex);
        }
    }

    @Override
    public void orderDeleteSuccess() {
        orderListAdapter.getData().remove(currentIndex);
        orderListAdapter.notifyItemRemoved(currentIndex);
    }

    @Override
    public void orderDetail(OrderBean orderBean) {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getDataFail undoes this if the request fails.
        page++;
        params.put("pageNum",page);
        orderListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.businessOrderList(params);
    }

    @Override
    public void getDataFail() {
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls back. If page 3 fails, page returns to 2 so the retry
        // requests 3 again. A failed refresh on page 1 just stops the spinner.
        if (page > 1 && orderListAdapter.getLoadMoreModule().isLoading()) {
            page--;
            params.put("pageNum",page);
            orderListAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
