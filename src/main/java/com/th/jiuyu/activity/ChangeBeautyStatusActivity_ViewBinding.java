/*
 * Binds the beauty status screen's toolbar, title and grid into fields of a
 * ChangeBeautyStatusActivity and sends taps on the add button to its onViewClicked(). unbind()
 * clears those fields and the listener, and may run only once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class ChangeBeautyStatusActivity_ViewBinding implements Unbinder {
  private ChangeBeautyStatusActivity target;

  private View view7f0907ab;

  @UiThread
  public ChangeBeautyStatusActivity_ViewBinding(ChangeBeautyStatusActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBeautyStatusActivity_ViewBinding(final ChangeBeautyStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The add button has no field; the view is kept only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view7f0907ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, because only this one view routes to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBeautyStatusActivity target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;

    // Detaching the listener releases its captured reference to the activity.
    view7f0907ab.setOnClickListener(null);
    view7f0907ab = null;
  }
}
