/*
 * Connects SnapchatSetActivity's annotated fields to the views in its layout and sends taps on
 * tv_right to onViewClicked; unbind undoes each of these steps.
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

public class SnapchatSetActivity_ViewBinding implements Unbinder {
  private SnapchatSetActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View toolbarRightView;

  @UiThread
  public SnapchatSetActivity_ViewBinding(SnapchatSetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnapchatSetActivity_ViewBinding(final SnapchatSetActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // tv_right is looked up once as a plain View because it serves both as the toolbarRight field
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.tv_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a burst of taps on save leads to
    // a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.timeRlv = Utils.findRequiredViewAsType(source, R.id.time_recyclerview, "field 'timeRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapchatSetActivity target = this.target;
    // A second unbind fails at once instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarRight = null;
    target.timeRlv = null;

    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
