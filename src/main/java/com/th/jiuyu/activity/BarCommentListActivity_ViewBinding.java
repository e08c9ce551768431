/*
 * Assigns BarCommentListActivity's four annotated view fields from its layout. No click handlers
 * are bound, so unbind only clears those fields and throws if it is called a second time.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class BarCommentListActivity_ViewBinding implements Unbinder {
  private BarCommentListActivity target;

  public BarCommentListActivity_ViewBinding(BarCommentListActivity target) {
    // The search root is the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BarCommentListActivity_ViewBinding(BarCommentListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type; the
    // description string identifies the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BarCommentListActivity target = this.target;
    // The first unbind clears target, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
