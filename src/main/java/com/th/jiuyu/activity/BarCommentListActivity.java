/*
 * Lists user comments for one bar, page by page, using the "barId" intent extra. A single
 * parameter map is built in initLayout and reused for every request; only "pageNum" changes.
 * initLayout requests page 1, onRefresh resets to page 1, and onLoadMore moves to the next page.
 * commentLists replaces the list for page 1 or appends for later pages, and stops paging when a
 * page comes back short. getCommentFail undoes a failed page step, and the other view callbacks do
 * nothing here.
 */
package com.th.jiuyu.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.BarCommentAdapter;
import com.th.jiuyu.bean.BarCommentBean;
import com.th.jiuyu.bean.BarCommentListBean;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.mvp.presenter.BarDetailPresenter;
import com.th.jiuyu.mvp.view.IBarDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarCommentListActivity extends BaseActivity<BarDetailPresenter> implements IBarDetailView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;



    /**
     * Page numbers start at 1; the current value is what is sent as "pageNum".
     */
    private int page = 1;
    /**
     * The short-page check in commentLists compares with a literal 10, so changing this value also
     * means changing that check.
     */
    private int pageSize = 10;
    private BarCommentAdapter commentAdapter;
    /**
     * Holds dataId, userId, pageSize and pageNum; the same map is mutated and re-sent on each
     * request.
     */
    private Map<String, Object> map;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_bar_comment_list;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("用户评价");
        initToolBar(this.toolbar, true);
        this.presenter = new BarDetailPresenter(this);

        String barId = getIntent().getStringExtra("barId");

        map = new HashMap<>();
        map.put("dataId", barId);
        map.put("userId", getUserInfo().getUserId());
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        presenter.barCommnetLists(map);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new BarCommentAdapter();
        // The adapter's load-more module calls onLoadMore when the user scrolls to the end of the
        // list.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerview.setAdapter(commentAdapter);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void BarData(BarDetailBean barDetailBean) {

    }

    @Override
    public void getBarDataFail() {

    }

    @Override
    public void followSuccess() {

    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        map.put("pageNum", page);
        // Load-more is switched off during a refresh, so a scroll cannot move the page past 1
        // while page 1 is being fetched again.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.barCommnetLists(map);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getCommentFail steps it back if this request
        // fails.
        page++;
        map.put("pageNum", page);
        commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.barCommnetLists(map);
    }

    @Override
    public void commentLists(BarCommentListBean barCommentListBean) {
        swipeRefreshLayout.setRefreshing(false);
        List<BarCommentBean> barCommentBeans = barCommentListBean.getRecords();
        // Page 1 replaces the list contents, so a refresh drops old rows; later pages are
        // appended.
        if (page == 1) {
            commentAdapter.setNewInstance(barCommentBeans);
        } else {
            commentAdapter.addData(barCommentBeans);
        }
        // A page with fewer than 10 rows is the last one; for example, 4 rows on page 3 calls
        // loadMoreEnd. A full page of 10 keeps paging open, so one more request may come back
        // empty and then end it.
        if (barCommentBeans.size() < 10) {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getCommentFail() {
        // The refresh spinner is stopped; a failed later page is rolled back so it can be retried.
        swipeRefreshLayout.setRefreshing(false);
        // The rollback applies only to a pending load-more. If page 3 fails, page returns to 2, so
        // the next onLoadMore asks for page 3 again; a failed page 1 leaves the page unchanged.
        if (page > 1 && commentAdapter.getLoadMoreModule().isLoading()) {
            page--;
            commentAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void startComment() {

    }

    @Override
    public void changeBeautyStatus(int status) {

    }
}
