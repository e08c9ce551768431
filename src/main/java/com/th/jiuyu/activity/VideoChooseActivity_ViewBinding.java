/*
 * Connects VideoChooseActivity's title, toolbar, list and empty-state text fields to views in its
 * layout, and sets them back to null in unbind. No click handlers are bound, so unbinding only
 * clears fields.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class VideoChooseActivity_ViewBinding implements Unbinder {
    private VideoChooseActivity target;

    /**
     * Uses the activity window's decor view as the root in which views are found.
     */
    public VideoChooseActivity_ViewBinding(VideoChooseActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public VideoChooseActivity_ViewBinding(VideoChooseActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Each lookup is required and throws if the layout lacks that id.
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoChooseActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.mRecyclerView = null;
        target.mNoData = null;
    }
}
