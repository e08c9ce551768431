package com.th.jiuyu.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a scroll stops with the last item wholly in view after scrolling
 * down (a hidden footer of no height counts only so), and for a refresh when it stops at the
 * very top after scrolling up.
 */
public class UpPullRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    public interface UpPullOnScrollListener {
        void onLoadMoreData();

        void onRefreshData();
    }

    private final UpPullOnScrollListener listener;
    private int lastDy;

    public UpPullRecyclerViewOnScrollListener(UpPullOnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            lastDy = dy;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || recyclerView.getAdapter() == null) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) manager;
        int count = recyclerView.getAdapter().getItemCount();
        if (lastDy > 0 && count > 0 && lm.findLastCompletelyVisibleItemPosition() == count - 1) {
            lastDy = 0;
            listener.onLoadMoreData();
        } else if (lastDy < 0 && lm.findFirstCompletelyVisibleItemPosition() == 0) {
            lastDy = 0;
            listener.onRefreshData();
        }
    }
}
