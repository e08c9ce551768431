/*
 * Binds the rules screen's title and toolbar to BusinessTipActivity's fields, each required and
 * checked for type, so a missing or mistyped view fails while the binding is built. unbind() nulls
 * both fields and works once per binding, because it clears the target before them.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class BusinessTipActivity_ViewBinding implements Unbinder {
  private BusinessTipActivity target;

  @UiThread
  public BusinessTipActivity_ViewBinding(BusinessTipActivity target) {
    // The decor view root means the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessTipActivity_ViewBinding(BusinessTipActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTipActivity target = this.target;
    // The second and any later unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
