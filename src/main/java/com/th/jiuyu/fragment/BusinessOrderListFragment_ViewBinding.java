/*
 * Binds the order list fragment's RecyclerView and SwipeRefreshLayout from the inflated layout by
 * id, and clears both fields on unbind.
 */
package com.th.jiuyu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class BusinessOrderListFragment_ViewBinding implements Unbinder {
  private BusinessOrderListFragment target;

  public BusinessOrderListFragment_ViewBinding(BusinessOrderListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recy, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessOrderListFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
