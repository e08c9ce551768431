/*
 * Connects the fragment's recycler view field and commit click handler to views in its layout, and
 * clears them again on unbind.
 */
package com.th.jiuyu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class WineListManageFragment_ViewBinding implements Unbinder {
  private WineListManageFragment target;

  /**
   * Kept so that unbind can remove the click listener from the commit view.
   */
  private View view7f0907dc;

  public WineListManageFragment_ViewBinding(final WineListManageFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f0907dc = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the commit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WineListManageFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    view7f0907dc.setOnClickListener(null);
    view7f0907dc = null;
  }
}
