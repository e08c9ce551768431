/*
 * Wraps LinearLayoutManager's layout pass in a try block. An IndexOutOfBoundsException from that
 * pass is printed to the log, and onLayoutChildren then returns normally instead of rethrowing.
 */
package com.th.jiuyu.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swallows the "Inconsistency detected" crash RecyclerView throws when the list changes under a
 * running layout.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
