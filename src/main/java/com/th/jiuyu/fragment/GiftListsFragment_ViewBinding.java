/*
 * Assigns GiftListsFragment's RecyclerView and SwipeRefreshLayout from the inflated view, and
 * throws if either id is missing. unbind sets both fields to null and throws if it is called a
 * second time.
 */
package com.th.jiuyu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class GiftListsFragment_ViewBinding implements Unbinder {
  private GiftListsFragment target;

  @UiThread
  public GiftListsFragment_ViewBinding(GiftListsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListsFragment target = this.target;
    // target is also the flag that tells whether the bindings are cleared, so only the first
    // unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}
