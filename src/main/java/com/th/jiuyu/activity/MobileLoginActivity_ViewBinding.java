/*
 * Binds the mobile login screen's views, found under a root view, into fields of the activity, and
 * sends taps on seven views to the activity's single onViewClicked. Each tap goes through a
 * ButterKnife DebouncingOnClickListener, which drops a click that arrives too soon after the last
 * one. The constructor must run after the activity's layout is inflated, because findRequiredView
 * throws when an id is not found. unbind reverses the work, nulling fields and detaching
 * listeners, and may be called only once per binding.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value here marks the binding as already
   * released.
   */
  private MobileLoginActivity target;

  /**
   * Each View field below keeps one clickable view so unbind can detach its listener later; none
   * of them is exposed to the activity.
   */
  private View view2131298329;

  private View view2131296956;

  private View view2131298215;

  private View view2131298504;

  private View view2131298476;

  private View view2131298272;

  private View view2131298511;

  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run on
    // the target.
    this(target, target.getWindow().getDecorView());
  }

  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    // tv_getCode is looked up once and then cast, because it is both stored in a field and wired
    // to the click handler.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onViewClicked'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    view2131298329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // From here on, the views only get a click listener and are not stored on the activity, so
    // unbind needs the local View fields to reach them.
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onViewClicked'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onViewClicked'");
    view2131298215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onViewClicked'");
    view2131298504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_standard, "method 'onViewClicked'");
    view2131298476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conceal, "method 'onViewClicked'");
    view2131298272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
    view2131298511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileLoginActivity target = this.target;
    // A second unbind call fails here instead of setting already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_mobile = null;
    target.tv_getCode = null;
    target.checkbox = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, so the detached
    // views no longer keep it reachable.
    view2131298329.setOnClickListener(null);
    view2131298329 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
    view2131298504.setOnClickListener(null);
    view2131298504 = null;
    view2131298476.setOnClickListener(null);
    view2131298476 = null;
    view2131298272.setOnClickListener(null);
    view2131298272 = null;
    view2131298511.setOnClickListener(null);
    view2131298511 = null;
  }
}
