/*
 * Binds the order list screen's title, toolbar, tab strip and pager to the matching fields of
 * BusinessOrderListActivity, looking each id up under a source view. Every lookup is required and
 * typed, so a missing view, or one of another class, fails while the binding is built and the
 * error names the field. unbind() nulls the fields and may run once per binding: the target is
 * dropped first, so a second call throws.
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

public class BusinessOrderListActivity_ViewBinding implements Unbinder {
  private BusinessOrderListActivity target;

  @UiThread
  public BusinessOrderListActivity_ViewBinding(BusinessOrderListActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessOrderListActivity_ViewBinding(BusinessOrderListActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOrderListActivity target = this.target;
    // The target is nulled before the fields are cleared, so this check is what trips on any
    // second unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
