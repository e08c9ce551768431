/*
 * Connects TransactionRecordActivity's annotated fields and its click handler to views in its
 * layout, and undoes that in unbind. Both constructors look views up under a root view; the
 * one-argument form uses the activity window's decor view. A required view that is absent makes
 * the lookup throw. Clicks on the right icon and on the date icon both go to onViewClicked through
 * debouncing listeners.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
    private TransactionRecordActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View imgRightClickView;
    private View imgDateView;

    public TransactionRecordActivity_ViewBinding(TransactionRecordActivity mainActivity) {
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    public TransactionRecordActivity_ViewBinding(final TransactionRecordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // img_right is both a bound field and a click source, so it is looked up once, then cast
        // to ImageView and given a listener.
        imgRightClickView = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onViewClicked'");
        target.img_right = Utils.castView(imgRightClickView, R.id.img_right, "field 'img_right'", ImageView.class);
        imgRightClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.toolbarTitle= Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // img_date has no field in the activity; only its click is bound.
        imgDateView = Utils.findRequiredView(source, R.id.img_date, "method 'onViewClicked'");
        imgDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionRecordActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.img_right = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.toolbarTitle = null;

        imgRightClickView.setOnClickListener(null);
        imgRightClickView = null;
        imgDateView.setOnClickListener(null);
        imgDateView = null;
    }
}
