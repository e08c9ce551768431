/*
 * Connects BalanceActivity's eight annotated fields to views in its layout and routes clicks on
 * three views (details, withdraw, recharge) to the single onViewClicked method, which tells them
 * apart by id. The constructor does every lookup in one pass, and unbind nulls the fields and
 * detaches the three listeners. unbind may run only once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * This field and the two below keep the clickable views so their listeners can be removed in
   * unbind after the activity's fields are cleared.
   */
  private View tvRightView;

  private View mTvWithdrawView;

  private View mTvRechargeView;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Searching from the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong type; the
    // quoted description names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Clickable views are fetched untyped, kept and then cast, because each one needs both a field
    // assignment and a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.mGroupTip = Utils.findRequiredViewAsType(source, R.id.group_tip, "field 'mGroupTip'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onViewClicked'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    mTvWithdrawView = view;
    // Withdraw and recharge forward to the same handler as the details text; the handler's switch
    // on view id separates them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    mTvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvBalance = null;
    target.checkbox = null;
    target.mGroupTip = null;
    target.mTvWithdraw = null;
    target.mTvRecharge = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    mTvWithdrawView.setOnClickListener(null);
    mTvWithdrawView = null;
    mTvRechargeView.setOnClickListener(null);
    mTvRechargeView = null;
  }
}
