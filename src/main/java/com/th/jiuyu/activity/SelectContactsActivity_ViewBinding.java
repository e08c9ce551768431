/*
 * Attaches SelectContactsActivity's toolbar views, RecyclerView, SideBar and letter TextView by
 * id, and clears those fields in unbind. Every lookup is required: if the layout lacks an id or
 * the view has another type, the constructor throws rather than leaving a field null.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.im.ui.widget.SideBar;

public class SelectContactsActivity_ViewBinding implements Unbinder {
  private SelectContactsActivity target;

  /**
   * This form searches the whole window's decor view, so it works only after the activity's
   * content view is set.
   */
  public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectContactsActivity_ViewBinding(SelectContactsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sv_sidebar, "field 'sideBar'", SideBar.class);
    target.tvChar = Utils.findRequiredViewAsType(source, R.id.tv_char, "field 'tvChar'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectContactsActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.tvChar = null;
  }
}
