/*
 * Wires ApplyMerchantActivity's annotated fields and click handler to views in the layout. The
 * constructor finds each required view and puts a debouncing click listener on the right-hand
 * text, which forwards to onViewClicked. unbind reverses this: it nulls the activity's fields and
 * removes the listener. It may be called only once after construction.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class ApplyMerchantActivity_ViewBinding implements Unbinder {
  private ApplyMerchantActivity target;

  /**
   * The right-hand view is kept here as well as in the activity's field, so its listener can still
   * be removed after that field is nulled.
   */
  private View tvRightView;

  public ApplyMerchantActivity_ViewBinding(ApplyMerchantActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyMerchantActivity_ViewBinding(final ApplyMerchantActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is fetched untyped first because the same view is both cast into a field and given
    // a click listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ApplyMerchantActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvRight = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
