/*
 * Connects DynamicListFragment to its layout. The list, the swipe container and the filter group
 * are found by id and cast into its fields. Each of the three filter buttons gets a debouncing
 * listener that passes the tapped view to onViewClicked. The same three buttons also fill
 * textViewList. unbind clears every field and listener and may run only once.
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

public class DynamicListFragment_ViewBinding implements Unbinder {
  private DynamicListFragment target;

  /**
   * The three button views are kept so unbind can detach their listeners.
   */
  private View view2131298439;

  private View view2131298376;

  private View view2131298326;

  public DynamicListFragment_ViewBinding(final DynamicListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
    view2131298439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
    view2131298376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    view2131298326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list order is recommend, location, follow. setSelect and currentChoosePos depend on this
    // index order.
    target.textViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'textViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    DynamicListFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.group = null;
    target.textViewList = null;

    // Listeners are removed after the fields are nulled. The buttons themselves stay reachable
    // through these fields until this point.
    view2131298439.setOnClickListener(null);
    view2131298439 = null;
    view2131298376.setOnClickListener(null);
    view2131298376 = null;
    view2131298326.setOnClickListener(null);
    view2131298326 = null;
  }
}
