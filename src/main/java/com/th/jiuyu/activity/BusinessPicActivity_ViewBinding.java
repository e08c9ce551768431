/*
 * Binds the picture gallery's tab strip, pager, title and toolbar to BusinessPicActivity's fields,
 * with the pager found under the id slviewpager. Each lookup is required and typed, so a missing
 * or mistyped view fails while the binding is built, naming the field. unbind() nulls those fields
 * and may run once per binding, because it drops the target before clearing them.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;

public class BusinessPicActivity_ViewBinding implements Unbinder {
  private BusinessPicActivity target;

  @UiThread
  public BusinessPicActivity_ViewBinding(BusinessPicActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessPicActivity_ViewBinding(BusinessPicActivity target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slviewpager, "field 'viewPager'", ViewPager.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessPicActivity target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
