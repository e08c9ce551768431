/*
 * Binds the friend chooser's toolbar, right-hand button, refresh layout and list into fields of a
 * ChooseFriendsActivity. Taps on the right-hand button go to its onViewClicked(). unbind() clears
 * the fields and the listener and may run only once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class ChooseFriendsActivity_ViewBinding implements Unbinder {
  private ChooseFriendsActivity target;

  private View view7f090893;

  @UiThread
  public ChooseFriendsActivity_ViewBinding(ChooseFriendsActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFriendsActivity_ViewBinding(final ChooseFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This view is both stored as toolbarRight and given the save click listener. If the id is
    // missing from the layout, the lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.tv_right, "field 'toolbarRight'", TextView.class);
    view7f090893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Repeat taps are debounced, which limits duplicate save requests from a quick double tap.
        target.onViewClicked();
      }
    });
    // These views are fields only; they get no click handling here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.friendRlv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'friendRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFriendsActivity target = this.target;
    // Calling unbind() a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarRight = null;
    target.swipeRefreshLayout = null;
    target.friendRlv = null;

    // Removing the listener drops its captured reference to the activity.
    view7f090893.setOnClickListener(null);
    view7f090893 = null;
  }
}
