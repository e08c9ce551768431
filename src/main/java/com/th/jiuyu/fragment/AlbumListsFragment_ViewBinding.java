/*
 * Fills AlbumListsFragment's swipe-refresh layout and recycler view from an inflated view, and
 * clears those two fields again on unbind.
 */
package com.th.jiuyu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class AlbumListsFragment_ViewBinding implements Unbinder {
    private AlbumListsFragment target;

    public AlbumListsFragment_ViewBinding(AlbumListsFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or has
        // the wrong view type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlbumListsFragment target = this.target;
        // A second unbind throws, because the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerview = null;
    }
}
