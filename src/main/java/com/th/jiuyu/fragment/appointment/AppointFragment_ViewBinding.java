/*
 * Connects AppointFragment to its layout. It looks up the recycler, the refresh layout and the
 * filter icon into the fragment's fields, and sends clicks on four views to onViewClicked through
 * debouncing listeners. It also fills textViewList with the two tab views, nearby first and then
 * "my release". unbind undoes all of this once and clears the fragment's fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.th.jiuyu.fragment.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class AppointFragment_ViewBinding implements Unbinder {
  private AppointFragment target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view7f080405;

  private View view7f0800c2;

  private View view7f0800fd;

  private View view7f0802f7;

  public AppointFragment_ViewBinding(final AppointFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The filter icon is looked up once and used both as the ivFilter field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_bill, "method 'onViewClicked'");
    view7f080405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_release, "method 'onViewClicked'");
    view7f0802f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_create_appoint, "method 'onViewClicked'");
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This order fixes the indices setSelect relies on: 0 for the nearby tab, 1 for "my release".
    target.textViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_appoint_bill, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_my_release, "field 'textViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    AppointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.ivFilter = null;
    target.textViewList = null;

    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f080405.setOnClickListener(null);
    view7f080405 = null;
    view7f0802f7.setOnClickListener(null);
    view7f0802f7 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
  }
}
