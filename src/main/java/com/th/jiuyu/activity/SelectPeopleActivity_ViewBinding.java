/*
 * Looks up SelectPeopleActivity's two lists, its refresh layout and its OK label by id. Clicks on
 * cancel and OK go to its onViewClicked(View), which tells them apart by the view it receives.
 * unbind clears the fields and listeners and may run only once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.th.jiuyu.R;

/**
 * Hand-written in the form ButterKnife generates: binds SelectPeopleActivity's annotated
 * views and click handlers.
 */
public class SelectPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which blocks a second release.
   */
  private SelectPeopleActivity target;

  /**
   * Stored only so unbind can remove the listeners.
   */
  private View view_tv_cancel;

  private View view_tv_ok;

  /**
   * Uses the window's decor view, so the activity's content must be set first.
   */
  public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong type throws and names the field, so none of the fields below can be left
   * null.
   */
  public SelectPeopleActivity_ViewBinding(final SelectPeopleActivity target, View source) {
    this.target = target;

    View view;
    // selectRecyclerview and recyclerView are two separate lists with different ids. Keep them
    // apart when changing the layout.
    target.selectRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_recyclerview, "field 'selectRecyclerview'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // tvOk is both a field, so the activity can change its text, and one of the two click sources
    // below.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second lookup of the tv_ok view stored in tvOk above. Both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view_tv_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPeopleActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectRecyclerview = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvOk = null;

    // Listeners are removed last, once the fields are cleared, and each view reference is dropped
    // after its listener.
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_ok.setOnClickListener(null);
    view_tv_ok = null;
  }
}
