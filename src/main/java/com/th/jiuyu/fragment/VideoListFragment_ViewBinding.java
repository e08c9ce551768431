/*
 * Connects VideoListFragment to its layout. It looks up the recycler, refresh layout, group and
 * three filter tabs by id, and routes each tab's click to onViewClicked through a debouncing
 * listener. It fills textViewList in recommend, location, follow order. unbind reverses every step
 * and may run only once.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  /**
   * Tab views are kept so unbind can detach their click listeners.
   */
  private View view7f090887;

  private View view7f090848;

  private View view7f090816;

  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and the
    // message names the field or method it was meant for.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
    view7f090887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
    view7f090848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    view7f090816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listFilteringNull drops null entries, so the list follows the order of the ids given here.
    target.textViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'textViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.group = null;
    target.textViewList = null;

    view7f090887.setOnClickListener(null);
    view7f090887 = null;
    view7f090848.setOnClickListener(null);
    view7f090848 = null;
    view7f090816.setOnClickListener(null);
    view7f090816 = null;
  }
}
