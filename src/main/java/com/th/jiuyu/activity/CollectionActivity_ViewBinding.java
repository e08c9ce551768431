/*
 * Binds the collection screen's toolbar, title, right-hand text, list and refresh layout into
 * CollectionActivity fields, starting from a root view, and routes taps on the right-hand text to
 * the activity's onViewClicked. The constructor does every lookup at once, so a required view
 * missing from the layout throws while binding rather than later. unbind nulls those fields and
 * detaches the listener, and may run only once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    /**
     * Holds the clickable view so unbind can detach its listener after the target's fields are
     * cleared.
     */
    private View view7f090893;

    public CollectionActivity_ViewBinding(CollectionActivity target) {
        // With only an activity, binding starts from its window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f090893 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of clearing the fields a
        // second time.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvRight = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;

        view7f090893.setOnClickListener(null);
        view7f090893 = null;
    }
}
