/*
 * Pages through the user's system messages with pull-to-refresh and load-more, and opens each
 * message in SystemMsgDetailActivity. The page field is the shared cursor: onRefresh resets it to
 * 1, onLoadMore increments it, and dataList uses it to decide whether to replace or append rows.
 * getDataFail steps the page back after a failed extra page. A RESULT_OK from the detail screen
 * under request code 100 starts a refresh.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.SystemMsgListAdapter;
import com.th.jiuyu.bean.SystemMsgBean;
import com.th.jiuyu.mvp.presenter.SystemMsgPresenter;
import com.th.jiuyu.mvp.view.ISystemMsgView;

import java.util.List;

public class SystemMsgListActivity extends BaseActivity<SystemMsgPresenter> implements ISystemMsgView, SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SystemMsgListAdapter msgListAdapter;
    /**
     * The page number starts at 1 and is sent with every systemMsgList request.
     */
    private int page = 1;
    /**
     * The page size; a reply with fewer rows than this is treated as the last page.
     */
    private int paseSize = 20;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_system_msg_list;
    }

    @Override
    public void initLayout() {
        presenter = new SystemMsgPresenter(this);
        toolbarTitle.setText("系统消息");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f3f5f7));
        initToolBar(toolbar, true);
        swipeRefreshLayout.setOnRefreshListener(this);
        isImmersionBar = false;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.grey_f3f5f7)//top状态栏颜色，不写默认透明色
                .navigationBarColor(R.color.grey_f3f5f7)//下方虚拟按键颜色
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Requests page 1. The user id string is parsed to an Integer, so a non-numeric id throws
        // NumberFormatException here and in the two later calls.
        presenter.systemMsgList(Integer.valueOf(getUserInfo().getUserId()),page,paseSize);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        msgListAdapter = new SystemMsgListAdapter();
        msgListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerview.setAdapter(msgListAdapter);
    }

    @Override
    public void initListener() {
        msgListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, which includes any pages appended
                // by load-more.
                SystemMsgBean msgBean = msgListAdapter.getData().get(position);
                startActivityForResult(new Intent(SystemMsgListActivity.this, SystemMsgDetailActivity.class)
                                .putExtra("data", msgBean),
                        100);
            }
        });
    }

    @Override
    public void dataList(List<SystemMsgBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        // The first page replaces any existing rows, or shows the empty view when the reply is
        // null or empty; later pages are appended.
        if (page == 1) {
            if (list == null || list.size() == 0) {
                msgListAdapter.setEmptyView(emptyView());
            } else {
                msgListAdapter.setNewInstance(list);

            }
        } else {
            msgListAdapter.addData(list);
        }

        // With a page size of 20, a reply of 20 rows calls loadMoreComplete so the next page can
        // load, while a reply of 7 rows or null calls loadMoreEnd.
        if (list == null || list.size() < paseSize) {
            //数据全部加载完毕
            msgListAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            //成功获取更多数据
            msgListAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Inflated against recyclerview without attaching it, so the list's layout params apply when
     * the adapter adds it.
     */
    private View emptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, recyclerview, false);
        TextView textView = view.findViewById(R.id.tv_empty);
        textView.setText("暂无消息");
        return view;
    }

    @Override
    public void getDataFail() {
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls the page back. For example, if page 3 fails, page returns
        // to 2, so the next onLoadMore asks for 3 again; a failed refresh only stops the spinner.
        if (page > 1 && msgListAdapter.getLoadMoreModule().isLoading()) {
            page--;
            msgListAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void confirmSuccess() {
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is switched off during a refresh so that scrolling to the bottom cannot
        // request the next page while page 1 is still reloading.
        msgListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.systemMsgList(Integer.valueOf(getUserInfo().getUserId()),page,paseSize);
    }

    @Override
    public void onLoadMore() {
        page++;
        // Load-more is switched back on here, since onRefresh may have turned it off.
        msgListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.systemMsgList(Integer.valueOf(getUserInfo().getUserId()),page,paseSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen that finished with RESULT_OK under request code 100 reloads the
        // list from page 1.
        if (resultCode == RESULT_OK && requestCode == 100) {
            onRefresh();
        }
    }
}
