/*
 * Wraps a RecyclerView in a pull-to-refresh layout and runs paged loading through a
 * caller-supplied DataHelper, switching the loading, empty and failure placeholder views as
 * results arrive. The child layout is inflated in onFinishInflate, so RecyclerView setters work
 * only after inflation. A refresh gesture, the reload button or initData requests page 1 through
 * the refresh callback, which replaces the adapter's items. A load-more gesture requests the next
 * page through the load-more callback, which appends items. Both paths share mPage, and touches
 * are blocked from the start of a request until its callback's onFinish.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.adapter.RefreshAdapter;
import com.th.jiuyu.net.HttpUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;

public class RefreshView extends FrameLayout implements View.OnClickListener {

    /**
     * Kept for inflating the child layout in onFinishInflate and custom empty layouts in
     * setNoDataLayoutId.
     */
    private Context mContext;
    private boolean mEnableRefresh;
    private boolean mEnableLoadMore;
    private int mLayoutRes;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private DataHelper mDataHelper;
    /**
     * Page last requested: set to 1 by refresh and showLoading, raised by loadMore, and lowered
     * again by the load-more callback when a page brings nothing or fails.
     */
    private int mPage;
    private RelativeLayout mNoData;
    private boolean mShowNoData;
    private View mLoading;
    private boolean mShowLoading;
    private View mLoadFailure;
    /**
     * While false, dispatchTouchEvent drops every touch; refresh and loadMore clear it, and each
     * callback's onFinish sets it again.
     */
    private boolean mScrollEnable = true;

    public RefreshView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Each flag defaults to true and the layout to view_refresh_group when the attribute is
        // absent; recycle releases the TypedArray once all values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RefreshView);
        mShowNoData = a.getBoolean(4, true);
        mShowLoading = a.getBoolean(3, true);
        mEnableRefresh = a.getBoolean(1, true);
        mEnableLoadMore = a.getBoolean(0, true);
        mLayoutRes = a.getResourceId(2, R.layout.view_refresh_group);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with attachToRoot false and then added, so its params come from this
        // FrameLayout. refreshLayout and recyclerView are used without null checks, while no_data,
        // load_failure, loading and btn_reload are checked before use.
        View group = LayoutInflater.from(mContext).inflate(mLayoutRes, this, false);
        addView(group);
        mNoData = group.findViewById(R.id.no_data);
        mRefreshLayout = group.findViewById(R.id.refreshLayout);
        mRecyclerView = group.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setScorllView(mRecyclerView);
        mLoadFailure = group.findViewById(R.id.load_failure);
        mLoading = group.findViewById(R.id.loading);
        // The loading view is hidden only when the attribute turns it off; otherwise its starting
        // visibility comes from the layout.
        if (!mShowLoading && mLoading != null)
            mLoading.setVisibility(INVISIBLE);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RefreshView.this.refresh();
            }

            @Override
            public void onLoadMore() {
                RefreshView.this.loadMore();
            }
        });
        // Applies the constructor flags; setRefreshEnable and setLoadMoreEnable can change them
        // later.
        mRefreshLayout.setRefreshEnable(mEnableRefresh);
        mRefreshLayout.setLoadMoreEnable(mEnableLoadMore);
        View view = group.findViewById(R.id.btn_reload);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Must be set before initData; while it is null, refresh and loadMore send no request.
     */
    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        mDataHelper = dataHelper;
    }
    /**
     * Valid only after onFinishInflate, because mRecyclerView is assigned there.
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecyclerView.setLayoutManager(manager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * 刷新本地数据
     */
    public void refreshLocalData(List list) {
        // Shows a list held by the caller without a request. A non-empty list hides the empty view
        // and then either attaches the adapter after setList on first use (getRecyclerView null)
        // or calls refreshData. A null or empty list clears the adapter and shows the empty view.
        if (mDataHelper == null)
            return;
        RefreshAdapter adapter = mDataHelper.getAdapter();
        if (adapter == null)
            return;
        if (list != null && list.size() > 0) {
            if (mShowNoData && mNoData != null && (mNoData.getVisibility() == View.VISIBLE)) {
                mNoData.setVisibility(View.INVISIBLE);
            }
            if (adapter.getRecyclerView() == null) {
                adapter.setList(list);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.refreshData(list);
            }
        } else {
            adapter.clearData();
            if (mShowNoData && mNoData != null && (mNoData.getVisibility() != View.VISIBLE)) {
                mNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the page and shows only the loading view, hiding the empty and failure views; it
     * sends no request itself.
     */
    public void showLoading() {
        mPage = 1;
        if (mLoading != null) {
            if (mLoading.getVisibility() != View.VISIBLE) {
                mLoading.setVisibility(View.VISIBLE);
            }
        }
        if (mNoData != null) {
            if (mNoData.getVisibility() == View.VISIBLE) {
                mNoData.setVisibility(View.INVISIBLE);
            }
        }
        if (mLoadFailure != null) {
            if (mLoadFailure.getVisibility() == View.VISIBLE) {
                mLoadFailure.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showNoData() {
        if (mNoData != null) {
            if (mNoData.getVisibility() != View.VISIBLE) {
                mNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideNoData() {
        if (mNoData != null) {
            if (mNoData.getVisibility() == View.VISIBLE) {
                mNoData.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void hideLoadFailure() {
        if (mLoadFailure != null) {
            if (mLoadFailure.getVisibility() == View.VISIBLE) {
                mLoadFailure.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void initData() {
        refresh();
    }

    /**
     * Always asks for page 1, so a refresh replaces the list rather than extending it.
     */
    private void refresh() {
        if (mDataHelper != null) {
            mPage = 1;
            mDataHelper.loadData(mPage, mRefreshCallback);
        }
        mScrollEnable = false;
    }

    /**
     * Handles page-1 results. mDataCount keeps the size of the last non-null list and is reported
     * in onFinish, so a refresh with a non-zero code or an error reports the previous count.
     */
    HttpUtil.HttpCallback mRefreshCallback = new HttpUtil.HttpCallback() {
        private int mDataCount;
        @Override
        public void onSuccess(int code, List list) {
            if (mDataHelper == null)
                return;
            if (mShowLoading && mLoading != null) {
                if (mLoading.getVisibility() == View.VISIBLE) {
                    mLoading.setVisibility(View.INVISIBLE);
                }
            }
            if (mLoadFailure != null) {
                if (mLoadFailure.getVisibility() == View.VISIBLE) {
                    mLoadFailure.setVisibility(View.INVISIBLE);
                }
            }
            // The adapter is attached on the first callback even when the code is non-zero, so the
            // list has an adapter before any data is shown.
            RefreshAdapter adapter = mDataHelper.getAdapter();
            if (adapter == null)
                return;
            if (adapter.getRecyclerView() == null) {
                mRecyclerView.setAdapter(adapter);
            }
            // With any code other than 0, items and the empty view stay as they were; only the
            // loading and failure views have been hidden.
            if (code != 0)
                return;
            // Example: a 3-item list hides the empty view, reports onNoData(false), replaces the
            // items and passes the adapter's whole list to onRefresh. An empty or null list clears
            // the items, shows the empty view and reports onNoData(true).
            if (list != null) {
                mDataCount = list.size();
                if (list.size() > 0) {
                    if (mShowNoData && mNoData != null) {
                        if (mNoData.getVisibility() == View.VISIBLE) {
                            mNoData.setVisibility(View.INVISIBLE);
                        }
                    }
                    mDataHelper.onNoData(false);
                    adapter.refreshData(list);
                    mDataHelper.onRefresh(adapter.getList());
                } else {
                    adapter.clearData();
                    if (mShowNoData && mNoData != null) {
                        if (mNoData.getVisibility() != View.VISIBLE) {
                            mNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    mDataHelper.onNoData(true);
                }
            } else {
                if (adapter != null) {
                    adapter.clearData();
                }
                if (mShowNoData && mNoData != null) {
                    if (mNoData.getVisibility() != View.VISIBLE) {
                        mNoData.setVisibility(View.VISIBLE);
                    }
                }
                mDataHelper.onNoData(true);
            }
        }

        @Override
        public void onFinish() {
            if (mRefreshLayout != null) {
                mRefreshLayout.completeRefresh();
            }
            if (mDataHelper != null) {
                mDataHelper.onLoadDataCompleted(mDataCount);
            }
            mScrollEnable = true;
        }

        @Override
        public void onError() {
            if (mShowNoData && mNoData != null) {
                if (mNoData.getVisibility() == View.VISIBLE) {
                    mNoData.setVisibility(View.INVISIBLE);
                }
            }
            if (mShowLoading && mLoading != null) {
                if (mLoading.getVisibility() == View.VISIBLE) {
                    mLoading.setVisibility(View.INVISIBLE);
                }
            }
            if (mLoadFailure != null) {
                if (mLoadFailure.getVisibility() != View.VISIBLE) {
                    RefreshAdapter adapter = mDataHelper.getAdapter();
                    if (adapter != null && adapter.getItemCount() > 0) {
                        ToastUtil.showShort(R.string.load_failure);
                    } else {
                        mLoadFailure.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShort(R.string.load_failure);
                }
            }
            mDataHelper.onNoData(true);
        }
    };

    /**
     * Raises the page before the request. Example: after page 1, loadMore asks for page 2; if that
     * page is empty, null, has a non-zero code or fails, mPage drops back to 1, so the next
     * attempt asks for page 2 again.
     */
    private void loadMore() {
        if (mDataHelper != null) {
            ++mPage;
            mDataHelper.loadData(mPage, mLoadMoreCallback);
        }
        mScrollEnable = false;
    }

    HttpUtil.HttpCallback mLoadMoreCallback =new HttpUtil.HttpCallback() {
        private int mDataCount;
        @Override
        public void onSuccess(int code, List list) {
            if (mDataHelper == null) {
                --mPage;
                return;
            }
            if (code != 0) {
                --mPage;
                return;
            }
            // Only a zero code hides the failure view. New items are appended with insertList
            // instead of replacing the list.
            if (mLoadFailure != null && mLoadFailure.getVisibility() == View.VISIBLE) {
                mLoadFailure.setVisibility(GONE);
            }
            if (list != null) {
                mDataCount = list.size();
                RefreshAdapter adapter = mDataHelper.getAdapter();
                if (list.size() > 0) {
                    if (adapter != null)
                        adapter.insertList(list);
                } else {
                    ToastUtil.showShort(R.string.no_more_data);
                    --mPage;
                }
            } else {
                ToastUtil.showShort(R.string.no_more_data);
                --mPage;
            }
        }

        @Override
        public void onError() {
            --mPage;
            ToastUtil.showShort(R.string.load_failure);
        }

        @Override
        public void onFinish() {
            if (mRefreshLayout != null) {
                mRefreshLayout.completeLoadMore();
            }
            if (mDataHelper != null) {
                mDataHelper.onLoadDataCompleted(mDataCount);
            }
            mScrollEnable = true;
        }
    };

    /**
     * Lets the caller read or override the page; the next loadMore requests that value plus one.
     */
    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public void setRefreshEnable(boolean enable) {
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshEnable(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        if (mRefreshLayout != null)
            mRefreshLayout.setLoadMoreEnable(enable);
    }

    /**
     * The reload button is the only view this listener is attached to, and it reruns the page-1
     * load.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reload) {
            refresh();
        }
    }

    /**
     * Supplied by the caller. It provides the adapter, runs the request for a page and delivers
     * the result to the given callback, and receives empty-state, refreshed-list and completion
     * notices.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();
        void loadData(int page, HttpUtil.HttpCallback callback);
        void onNoData(boolean noData);
        void onRefresh(List<T> list);
        void onLoadDataCompleted(int dataCount);
    }

    /**
     * Appends a custom empty layout to the no_data container and does nothing when the empty view
     * is turned off or absent. The cast holds because inflating with mNoData as parent gives the
     * root RelativeLayout params.
     */
    public void setNoDataLayoutId(int noDataLayoutId) {
        if (mShowNoData && mNoData != null) {
            View view = LayoutInflater.from(mContext).inflate(noDataLayoutId, mNoData, false);
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)view.getLayoutParams();
            view.setLayoutParams(lps);
            mNoData.addView(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScrollEnable) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * Sets the flag directly; the next request or onFinish sets it again.
     */
    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }
}
