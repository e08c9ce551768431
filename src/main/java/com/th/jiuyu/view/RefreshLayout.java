/*
 * Forwards SwipeRefreshLayout's pull gesture to its own two-method listener and adds a load-more
 * trigger through a RecyclerView scroll listener. loadingMore is set when onLoadMore is sent and
 * cleared only by completeLoadMore, and completeRefresh ends the spinner.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull down to refresh; scrolling the list set by setScorllView to its end loads more. Each is
 * reported once until completeRefresh / completeLoadMore.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshListener onRefreshListener;
    private boolean loadMoreEnable = true;
    private boolean loadingMore;

    public RefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public RefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once with the parent class; the public setOnRefreshListener below takes the
        // other interface and only swaps the target. With no target set, the spinner is stopped at
        // once.
        super.setOnRefreshListener(() -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            } else {
                setRefreshing(false);
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setScorllView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires only on a downward scroll that reaches the bottom, with load-more on,
                // nothing pending and no refresh running; a list too short to scroll never
                // triggers it.
                if (dy > 0 && loadMoreEnable && !loadingMore && !isRefreshing()
                        && !rv.canScrollVertically(1) && onRefreshListener != null) {
                    loadingMore = true;
                    onRefreshListener.onLoadMore();
                }
            }
        });
    }

    public void setRefreshEnable(boolean enable) {
        // Turns off the pull gesture only; load-more is controlled separately.
        setEnabled(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public void completeRefresh() {
        setRefreshing(false);
    }

    public void completeLoadMore() {
        loadingMore = false;
    }
}
