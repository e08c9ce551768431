/*
 * Butter Knife binding for WithdrawalActivity. The constructor finds five views and writes them
 * into the activity's fields, then attaches a debouncing click listener to three views that all
 * forward to onViewClicked, where the view id decides the action. unbind reverses this, clearing
 * the fields and detaching the listeners, and may be called only once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WithdrawalActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view7f090076;

  private View view7f0908b1;

  private View view7f0908d3;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bank_layout, "method 'onViewClicked'");
    view7f090076 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view7f0908b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_all, "method 'onViewClicked'");
    view7f0908d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvBank = null;
    target.tvMyMoney = null;
    target.etMoney = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f0908b1.setOnClickListener(null);
    view7f0908b1 = null;
    view7f0908d3.setOnClickListener(null);
    view7f0908d3 = null;
  }
}
