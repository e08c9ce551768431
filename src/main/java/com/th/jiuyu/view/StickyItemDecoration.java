/*
 * Draws a pinned copy of a section header over a list that uses a LinearLayoutManager. onDrawOver
 * finds the header for the first visible position with headerView, then shifts it up while a
 * tagged header row enters from below. headerView keeps one off-screen ViewHolder, created and
 * bound through the list's own adapter and laid out by hand. It also remembers in plainTypes the
 * view types that are not headers.
 */
package com.th.jiuyu.view;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the current section header pinned at the top of a vertical list. Header rows are those
 * whose item view has the tag Boolean.TRUE; the next header pushes the pinned one up.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The cached holder for headerViewType, last bound to headerPosition; -1 means not yet bound.
     */
    private RecyclerView.ViewHolder headerHolder;
    private int headerViewType = -1;
    private int headerPosition = -1;
    /**
     * View types whose freshly created item view lacked the TRUE tag; the tag must therefore be
     * set when the holder is created, not during binding.
     */
    private final Set<Integer> plainTypes = new HashSet<>();

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Nothing is pinned without an adapter, a linear layout manager or visible rows.
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager) || parent.getChildCount() == 0) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // The section header is the nearest header row at or above the first visible row.
        View header = null;
        for (int pos = first; pos >= 0; pos--) {
            View v = headerView(parent, adapter, pos);
            if (v != null) {
                header = v;
                break;
            }
        }
        if (header == null) {
            return;
        }
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Example: with a header 40 px high and the next header row at top 25, offset is -15,
            // so the pinned header slides up by 15 px.
            if (Boolean.TRUE.equals(child.getTag()) && child.getTop() > 0 && child.getTop() < header.getHeight()) {
                offset = child.getTop() - header.getHeight();
                break;
            }
        }
        // save and restore confine the translation to this header's drawing.
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    /**
     * The laid-out header view for the row at pos, or null when that row is not a header.
     */
    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int pos) {
        int type = adapter.getItemViewType(pos);
        if (plainTypes.contains(type)) {
            return null;
        }
        // A new holder is made only when the view type changes; resetting headerPosition forces a
        // bind below.
        if (headerHolder == null || type != headerViewType) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, type);
            if (!Boolean.TRUE.equals(holder.itemView.getTag())) {
                plainTypes.add(type);
                return null;
            }
            headerHolder = holder;
            headerViewType = type;
            headerPosition = -1;
        }
        // Rebinds only when the section changes, not on every frame.
        if (pos != headerPosition) {
            adapter.onBindViewHolder(headerHolder, pos);
            headerPosition = pos;
            View view = headerHolder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A fixed layout height is used exactly, while wrap or match content is measured
            // unbounded; the width always matches the list's inner width.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return headerHolder.itemView;
    }
}
