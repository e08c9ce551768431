/*
 * Shows the user's invoice history as a paged list with pull-to-refresh and opens a detail screen
 * for the tapped item. initLayout builds a single parameter map holding pageNo, pageSize and
 * userId. After that, onResume, onRefresh and onLoadMore change only pageNo before each
 * presenter.invoiceList call. The presenter answers through dataLists or getDataFail. dataLists
 * replaces the rows on page 1 and appends on later pages, then tells the load-more module whether
 * more pages may follow. The page field is shared state: it is advanced before a request and
 * stepped back when a load-more request fails.
 */
package com.th.jiuyu.activity.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.invoice.adapter.InvoiceListAdapter;
import com.th.jiuyu.activity.invoice.bean.InvoiceBean;
import com.th.jiuyu.activity.invoice.presenter.InvoiceListPresenter;
import com.th.jiuyu.activity.invoice.view.IInvoiceListView;
import com.th.jiuyu.utils.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceListActivity extends BaseActivity<InvoiceListPresenter> implements IInvoiceListView, SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private InvoiceListAdapter adapter;
    /**
     * Page number of the latest request, starting at 1. It is reset to 1 on resume and refresh,
     * incremented on load-more, and decremented when a load-more fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Parameters reused by every request; after setParams fills them, only pageNo is rewritten.
     */
    private Map<String, Object> map;

    @Override
    public void initLayout() {
        toolbarTitle.setText("历史记录");
        initToolBar(toolbar, true);
        map = new HashMap<>();
        presenter = new InvoiceListPresenter(this);
        swipeLayout.setOnRefreshListener(this);
        // Shows the spinner at once so the first load looks in progress; dataLists or getDataFail
        // turns it off.
        swipeLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceListAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20));


        // Must run before any invoiceList call, because onResume writes pageNo into this map and
        // each request also needs pageSize and userId from it.
        setParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, and dataLists then clears the old
        // rows.
        page = 1;
        map.put("pageNo", page);
        presenter.invoiceList(map);
    }

    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is passed as a JSON string under invoiceData, so the detail
                // screen has to parse it back with Gson.
                InvoiceBean data = (InvoiceBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(InvoiceListActivity.this, InvoiceDetailActivity.class);
                intent.putExtra("invoiceData",new Gson().toJson(data));
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.invoice_list_activity;
    }

    @Override
    public void dataLists(List<InvoiceBean> data) {
        swipeLayout.setRefreshing(false);
        // Page 1 replaces the list: old rows are cleared, then an empty or null result shows
        // empty_view and a non-empty one becomes the new data. Any later page is appended.
        if (page == 1) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            if (data == null || data.size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            } else {
                adapter.setNewInstance(data);
            }
        } else {
            adapter.addData(data);
        }
        // With pageSize 10, a null page or one of 8 items or fewer ends load-more, while 9 or 10
        // items keep it open. Example: 10 items on page 2 calls loadMoreComplete, so scrolling to
        // the end fires onLoadMore for page 3.
        if (data == null || data.size() < pageSize - 1) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getDataFail() {
        swipeLayout.setRefreshing(false);
        // Only a failed load-more is undone: page steps back so the next attempt asks for the same
        // page again, and the footer shows the failed state. A failed first-page load only stops
        // the spinner.
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        map.put("pageNo", page);
        swipeLayout.setRefreshing(true);
        // Load-more is switched off while page 1 reloads, so scrolling cannot start a second
        // request at the same time.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.invoiceList(map);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getDataFail steps it back if the request fails.
        page++;
        map.put("pageNo", page);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.invoiceList(map);

    }

    private void setParams() {
        map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        map.put("userId", getUserInfo().getUserId());
    }
}
