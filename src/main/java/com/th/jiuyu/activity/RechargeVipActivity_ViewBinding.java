/*
 * Binds RechargeVipActivity's five view fields from its layout and routes clicks on the pay view
 * to the parameterless onViewClicked; unbind clears the fields and the listener. A missing or
 * mistyped view makes the ButterKnife lookup throw an IllegalStateException.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.view.MyLabelsView;

public class RechargeVipActivity_ViewBinding implements Unbinder {
  private RechargeVipActivity target;

  private View rechargePayView;

  public RechargeVipActivity_ViewBinding(RechargeVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeVipActivity_ViewBinding(final RechargeVipActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'priceLabel'", MyLabelsView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.select_time_tv, "field 'timeText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.select_price_tv, "field 'priceText'", TextView.class);
    // The pay view has no field; the view is kept only so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.recharge_pay_tv, "method 'onViewClicked'");
    rechargePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeVipActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.priceLabel = null;
    target.timeText = null;
    target.priceText = null;

    rechargePayView.setOnClickListener(null);
    rechargePayView = null;
  }
}
