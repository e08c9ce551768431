/*
 * Connects the activity's four view fields to their views by id, and clears them again in unbind.
 * Each lookup requires a view with that id and of the stated type. The one-argument constructor
 * searches the window's decor view.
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

public class AddContactFriendActivity_ViewBinding implements Unbinder {
  private AddContactFriendActivity target;

  public AddContactFriendActivity_ViewBinding(AddContactFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddContactFriendActivity_ViewBinding(AddContactFriendActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddContactFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind fail at the check above with
    // IllegalStateException.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}
