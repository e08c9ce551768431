/*
 * Connects the activity's title, toolbar, tab strip and pager fields to their views by id, and
 * clears them in unbind. Each lookup requires a view of the stated type. After one unbind the
 * target is null, so a second call throws IllegalStateException.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;

public class AddNewFriendsActivity_ViewBinding implements Unbinder {
  private AddNewFriendsActivity target;

  public AddNewFriendsActivity_ViewBinding(AddNewFriendsActivity target) {
    // Searching the decor view means the content view must already be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewFriendsActivity_ViewBinding(AddNewFriendsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slviewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AddNewFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
