/*
 * Binds CollectionDetailActivity's toolbar, title, content and right-hand icon from a root view
 * and routes icon taps to the activity's onClick, passing the tapped view. unbind clears every
 * bound field and removes the listener, and may run only once. Each lookup is required, so a
 * layout lacking one of these ids fails at bind time.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class CollectionDetailActivity_ViewBinding implements Unbinder {
    private CollectionDetailActivity target;

    /**
     * Kept so unbind can remove the listener from the same view.
     */
    private View view7f0902b0;

    public CollectionDetailActivity_ViewBinding(CollectionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectionDetailActivity_ViewBinding(final CollectionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.img_right, "field 'ivRight'", ImageView.class);
        view7f0902b0 = view;
        // Debouncing drops repeat taps while one click is handled, so a quick double tap runs the
        // popup handling once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is forwarded because onClick branches on its id.
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.ivRight = null;
        target.title = null;
        target.content = null;

        // The fields are already cleared at this point, but this reference still holds the view,
        // so its listener can be removed.
        view7f0902b0.setOnClickListener(null);
        view7f0902b0 = null;
    }
}
