/*
 * Wires PeopleNearbyFragment to its layout. The constructor binds the list and refresh views,
 * gathers the three tab texts into one list, and sends taps on each tab to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners and throws if called a second time.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.th.jiuyu.R;

/**
 * Hand-written in the form ButterKnife generates: binds PeopleNearbyFragment's annotated
 * views and click handlers.
 */
public class PeopleNearbyFragment_ViewBinding implements Unbinder {
  private PeopleNearbyFragment target;

  private View view_tv_recommend;

  private View view_tv_location;

  private View view_tv_follow;

  public PeopleNearbyFragment_ViewBinding(final PeopleNearbyFragment target, View source) {
    this.target = target;

    View view;
    // mRecyclerView binds to the id swipe_recy; renaming that id in the layout must be mirrored
    // here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The list order is recommend, location, follow, so index 0 is recommend. listFilteringNull
    // drops nulls, but the required lookups throw before they could return one.
    target.textViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'textViewList'", TextView.class));
    // Each tab is looked up again as a plain View and kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
    view_tv_recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all three tabs and receives the tapped view to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
    view_tv_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    view_tv_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PeopleNearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    // Dropping the list also drops its references to the three TextViews.
    target.textViewList = null;

    // Removing the listeners releases the fragment, which the anonymous classes hold through the
    // captured target.
    view_tv_recommend.setOnClickListener(null);
    view_tv_recommend = null;
    view_tv_location.setOnClickListener(null);
    view_tv_location = null;
    view_tv_follow.setOnClickListener(null);
    view_tv_follow = null;
  }
}
