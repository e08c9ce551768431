/*
 * Looks up MainActivity's tab layout from a root view when constructed and nulls that field again
 * on unbind; the one-argument constructor uses the activity window's decor view as the root.
 */
package com.th.jiuyu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.view.MainTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tablayot = Utils.findRequiredViewAsType(source, R.id.tablayot, "field 'tablayot'", MainTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayot = null;
  }
}
