/*
 * Abstract base adapter that owns the list for its subclasses and tracks the RecyclerView it is
 * attached to. refreshData replaces the whole list, insertList appends and notifies only the new
 * range, and clearData empties it. Subclasses supply the view holders and read mList.
 */
package com.th.jiuyu.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of RefreshView: holds the list, knows the RecyclerView it is attached to, and
 * replaces, appends or clears its data.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mList = new ArrayList<>();
    /**
     * Set on attach and cleared on detach, so getRecyclerView returns null while the adapter is
     * detached.
     */
    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Sets the list without notifying, for before the adapter is attached.
     */
    public void setList(List<T> list) {
        // Copies the given list so later changes to the caller's list do not reach the adapter;
        // null becomes an empty list.
        mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void refreshData(List<T> list) {
        setList(list);
        notifyDataSetChanged();
    }

    public void insertList(List<T> list) {
        // Null or empty input sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The range starts at the old size: with 10 rows and 5 new ones, positions 10 to 14 are
        // reported as inserted.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
