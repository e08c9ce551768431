/*
 * Finds MerchantManageActivity's toolbar title, toolbar, sliding tab layout and view pager inside
 * a root view and assigns them to its fields, then clears those fields on unbind. The one-argument
 * constructor takes the activity window's decor view as the root.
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

public class MerchantManageActivity_ViewBinding implements Unbinder {
  private MerchantManageActivity target;

  @UiThread
  public MerchantManageActivity_ViewBinding(MerchantManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantManageActivity_ViewBinding(MerchantManageActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the root or the
    // view has another type, so the layout must contain all four views.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slviewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantManageActivity target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
