package com.th.jiuyu.huanxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.im.ui.widget.SideBar;

/**
 * Binds the fragment's views from the inflated source view. There are no click bindings, so unbind
 * only clears fields.
 */
public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  @UiThread
  public ContactListFragment_ViewBinding(ContactListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sv_sidebar, "field 'sideBar'", SideBar.class);
    target.tvChar = Utils.findRequiredViewAsType(source, R.id.tv_char, "field 'tvChar'", TextView.class);
    target.con_new_friend = Utils.findRequiredViewAsType(source, R.id.con_new_friend, "field 'con_new_friend'", LinearLayout.class);
    target.unread_number = Utils.findRequiredViewAsType(source, R.id.unread_number, "field 'unread_number'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.mTemImg = Utils.findRequiredViewAsType(source, R.id.tem_img, "field 'mTemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListFragment target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed view hierarchy be released while the fragment
    // instance lives on.
    target.recyclerView = null;
    target.sideBar = null;
    target.tvChar = null;
    target.con_new_friend = null;
    target.unread_number = null;
    target.et_content = null;
    target.mTemImg = null;
  }
}
