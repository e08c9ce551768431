/*
 * Shows the user's saved collection items and lets them delete an item, open it, or add a note.
 * Every load asks the presenter for page 1 with a page size of 10 and replaces the list. Loads
 * happen on start, on pull-to-refresh and on each resume. Delete sends the item's id as a JSON
 * array and removes the row at the returned position. Tapping an item opens either the note editor
 * or the detail screen, chosen by its source type.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.CollectionAdapter;
import com.th.jiuyu.bean.CollectionListBean;
import com.th.jiuyu.im.utils.ToastUtils;
import com.th.jiuyu.mvp.presenter.CollectionPresenter;
import com.th.jiuyu.mvp.view.ICollectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectionActivity extends BaseActivity<CollectionPresenter> implements SwipeRefreshLayout.OnRefreshListener, ICollectionView, CollectionAdapter.BaseAdapterClick<CollectionListBean.ListBean> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private CollectionAdapter adapter;
    private String userId;
    /**
     * Only onRefresh and onResume change this, and both set it to 1, so every request asks for the
     * first page.
     */
    int page = 1;
    private List<Integer> deleteIdList = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    public void initLayout() {
        presenter = new CollectionPresenter(this);
        // Status and navigation bars are set to the same light grey as the toolbar, with dark
        // status bar icons.
        isImmersionBar = false;
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.grey_f3f5f7)
                .navigationBarColor(R.color.grey_f3f5f7)
                .statusBarDarkFont(true, 0.2f)
                .init();
        Toolbar toolbar = this.toolbar;
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f3f5f7));
        this.toolbarTitle.setText("收藏");
        initToolBar(toolbar, true);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加笔记");

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setBaseAdapterClick(this);
    }

    @Override
    public void initListener() {
        // getUserInfo() must return a logged-in user here, or this line throws.
        userId = getUserInfo().getUserId();
        requestPage(page);
    }

    private void requestPage(int page) {
        // The page size and page number are sent as strings.
        presenter.applyCollection("10", page + "", userId);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_collection;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        startActivity(new Intent(this, AddCollectionActivity.class));
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestPage(page);
    }

    @Override
    public void success(CollectionListBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        // setList replaces the whole list, so the screen always shows only the latest page.
        adapter.setList(bean.getList());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows notes added or edited in AddCollectionActivity when the
        // user returns.
        page = 1;
        requestPage(page);
    }

    @Override
    public void fail() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void deleteSuccess(int position) {
        if (adapter != null) {
            // The position is the one passed to deleteCollects, so it refers to the row that was
            // tapped.
            adapter.remove(position);
        }
        ToastUtils.showToast("删除成功");
    }

    @Override
    public void deleteFail() {
        ToastUtils.showToast("删除失败");
    }

    @Override
    public void deleteClick(View view, CollectionListBean.ListBean item, int position) {
        // The list is reused, so it is cleared first to send exactly one id. Example: collect id
        // "42" becomes the JSON "[42]". Integer.valueOf throws if the id is not numeric.
        deleteIdList.clear();
        deleteIdList.add(Integer.valueOf(item.getCollectId()));
        String deleteId = gson.toJson(deleteIdList);
        presenter.deleteCollects(userId, deleteId, position);
    }

    @Override
    public void itemClick(View view, CollectionListBean.ListBean item, int position) {
        // Items with source type 1 open in the note editor; any other type opens the detail
        // screen. Both receive the item as the "data" extra.
        if (item.getSourceType() == 1) {
            Intent intent = new Intent(this, AddCollectionActivity.class);
            intent.putExtra("data",item);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CollectionDetailActivity.class);
            intent.putExtra("data",item);
            startActivity(intent);
        }
    }
}
