/*
 * Shows one user's orders as a paged list, filtered by status, with pull-to-refresh, load-more and
 * row buttons that cancel, delete or act on an order. initLayout builds a shared params map
 * (userId, pageNum, pageSize, status) and the presenter. lazyLoad, onRefresh and onLoadMore all
 * send that same map and change only pageNum; the presenter answers through orderList or
 * getDataFail. Row buttons record currentIndex before any request, so orderCancelSuccess and
 * orderDeleteSuccess know which row to update. With no user info, initLayout asks the host to log
 * in again and leaves the adapter and presenter null, which initListener and lazyLoad check for.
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
import com.th.jiuyu.activity.BarDetailActivity;
import com.th.jiuyu.activity.OrderDetailActivity;
import com.th.jiuyu.activity.OrderListActivity;
import com.th.jiuyu.adapter.OrderListAdapter;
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

public class OrderListFragment extends LazyLoadFragment<OrderListPresenter> implements IOrderListView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private OrderListAdapter orderListAdapter;
    @BindView(R.id.swipe_recy)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * page starts at 1. Every change to it is copied into params "pageNum" before the next
     * request, because only the map is sent.
     */
    private int page = 1;
    /**
     * paseSize is both the requested page size and the threshold below which a page counts as the
     * last one.
     */
    private int paseSize = 10;
    private Map<String, Object> params = new HashMap<>();
    /**
     * Holds the action the open dialog will run: 1 cancels, 2 deletes. orderDeleteOrCancel sets it
     * before the dialog is shown.
     */
    int temType = 0;
    private UserInfoBean userInfo;
    private int type;

    /**
     * The type travels in the arguments bundle, so initLayout reads it back with getArguments
     * rather than from a field.
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.swiperefreshlayout_recy;
    }

    @Override
    public void initLayout(View view) {
        userInfo = getUserInfo();
        // The cast requires the host activity to be an OrderListActivity.
        if(userInfo == null) {
            ((OrderListActivity) getActivity()).reLogin();
            return;
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ItemDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.line_ededed), ScreenUitl.getScreenWidth(getActivity()), 0.5f));
        orderListAdapter = new OrderListAdapter();
        orderListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(orderListAdapter);

        params.put("userId", userInfo.getUserId());
        params.put("pageNum", page);
        params.put("pageSize", paseSize);
        presenter = new OrderListPresenter(this);
        // Type 0 sends an empty status, which lists every order; any other type is sent as is. For
        // example, newInstance(2) sends status 2.
        type  = getArguments().getInt("type");
        if (type == 0) {
            params.put("status", "");
        } else {
            params.put("status", type);
        }
    }

    @Override
    public void initListener(View view) {
        if (orderListAdapter == null) {
            return;
        }
        orderListAdapter.setOnItemClickListener((adapter, itemView, postion) -> {
            OrderBean orderBean = orderListAdapter.getData().get(postion);
            if(orderBean.getDeptDelFlag() == 0) { //门店已删除
                ToastUtil.showShort("店铺不存在");
                return;
            }
            startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("data", orderBean));
        });
        orderListAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            OrderBean orderBean = orderListAdapter.getData().get(position);
            // The same deleted-store check guards the row tap above, so no action or navigation
            // runs for such rows.
            if(orderBean.getDeptDelFlag() == 0) { //门店已删除
                ToastUtil.showShort("店铺不存在");
                return;
            }
            // Stored before the action so the success callbacks update this row. A later tap
            // overwrites it.
            currentIndex = position;
            switch (itemView.getId()) {
                case R.id.tv_name:
                    startActivity(new Intent(getActivity(), BarDetailActivity.class).putExtra("id", "" + orderBean.getDeptId()));
                    break;
                case R.id.tv_cancel:
                    orderDeleteOrCancel(orderBean);
                    break;
                case R.id.tv_ok:
                    order(orderBean);
                    break;
            }
        });
    }

    /**
     * Status 1 or 4 opens AnotherOrderActivity directly. Status 2, 5 or 7 first asks for
     * confirmation, then opens the detail page. Any other status does nothing.
     */
    private void order(OrderBean orderBean) {
        switch (orderBean.getStatus()) {
            case 1:
            case 4:
                startActivity(new Intent(getActivity(), AnotherOrderActivity.class).putExtra("data", orderBean));
                break;
            case 2:
            case 5:
            case 7:
                DialogUtil.commonAletDialog(getActivity(), "到订单详情页确认支付金额", () -> {
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("data", orderBean));
                }).show();
                break;
        }
    }

    private void orderDeleteOrCancel(OrderBean orderBean) {
        String text = null;
        // Status 1, 2, 5 or 7 leads to a cancel prompt with temType 1; status 3, 6 or 9 leads to a
        // delete prompt with temType 2.
        switch (orderBean.getStatus()) {
            case 1:
            case 2:
            case 5:
            case 7:
                text = "是否取消订单？";
                temType = 1;
                break;
            case 3:
            case 6:
            case 9:
                text = "是否删除订单？";
                temType = 2;
                break;
        }
        DialogUtil.commonAletDialog(getActivity(), text, new DialogUtil.DialogPositiveOnclick() {
            @Override
            public void positive() {
                showLoading();
                // temType is read when the user confirms, not when the dialog opens. The order id
                // is sent as a string.
                if(temType == 1) {
                    presenter.orderCancel(userInfo.getUserId(), "" + orderBean.getId());
                } else if(temType == 2) {
                    presenter.orderDelete(userInfo.getUserId(), "" + orderBean.getId());
                }

            }
        }).show();
    }

    @Override
    protected void lazyLoad() {
        // presenter is null when initLayout returned early for a missing user.
        if (presenter == null) {
            return;
        }
        // The spinner is turned off again in orderList or getDataFail.
        swipeRefreshLayout.setRefreshing(true);
        presenter.orderList(params);
    }

    @Override
    public void onRefresh() {
        page = 1;
        params.put("pageNum", page);
        orderListAdapter.getLoadMoreModule().setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        presenter.orderList(params);
    }

    @Override
    public void orderList(List<OrderBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the data, even with a null or empty list, and then shows the empty view.
        // A later page appends its rows; a null later page adds nothing.
        if (page == 1) {
            if (list == null || list.size() == 0) {
                orderListAdapter.setNewInstance(list);
                orderListAdapter.setEmptyView(emptyView());
            } else {
                orderListAdapter.setNewInstance(list);
            }
        } else if (list != null) {
            orderListAdapter.addData(list);
        }

        // With paseSize 10, a page of 7 rows ends loading, while exactly 10 rows leaves load-more
        // open for the next page.
        if (list == null || list.size() < paseSize) {
            orderListAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            orderListAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private View emptyView() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        ((TextView) contentView.findViewById(R.id.tv_empty)).setText("暂无订单");
        return contentView;
    }

    @Override
    public void getDataFail() {
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls back. Here page drops by one so the next onLoadMore asks
        // for the same page again; a failed refresh leaves page at 1.
        if (page > 1 && orderListAdapter.getLoadMoreModule().isLoading()) {
            page--;
            params.put("pageNum", page);
            orderListAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private int currentIndex;
    @Override
    public void orderCancelSuccess() {
        // On the all-orders tab (type 0) a cancelled order stays in the list with status 3. On a
        // status tab it no longer matches, so it is removed.
        if(type == 0) {
            orderListAdapter.getData().get(currentIndex).setStatus(3);
            orderListAdapter.notifyItemChanged(currentIndex);
        } else {
            orderListAdapter.getData().remove(currentIndex);
            orderListAdapter.notifyItemRemoved(currentIndex);
        }
    }

    @Override
    public void orderDeleteSuccess() {
        // A deleted order is removed on every tab, at the index stored when its button was tapped.
        orderListAdapter.getData().remove(currentIndex);
        orderListAdapter.notifyItemRemoved(currentIndex);
    }

    @Override
    public void orderDetail(OrderBean orderBean) {

    }

    @Override
    public void onLoadMore() {
        // page is raised before the request. getDataFail lowers it again if this load fails.
        page++;
        params.put("pageNum", page);
        orderListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.orderList(params);
    }
}
