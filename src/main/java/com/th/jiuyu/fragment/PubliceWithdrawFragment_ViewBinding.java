/*
 * Connects PubliceWithdrawFragment to its layout. It looks up six input and text views by id in
 * source, stores them in the fragment's fields, and gives five views a click listener that
 * forwards each click to onViewClicked. The clickable views are kept here only so unbind can
 * remove their listeners. A binder serves one bind and one unbind, and after unbind the fragment's
 * view fields are null until a new bind.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class PubliceWithdrawFragment_ViewBinding implements Unbinder {
  private PubliceWithdrawFragment target;

  private View temBankCardTakeView;
  private View temNameTakeView;
  private View temIdCardTakeView;
  private View tvAllMoneyView;
  private View tvOkView;

  public PubliceWithdrawFragment_ViewBinding(final PubliceWithdrawFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout mismatch fails here rather than as a later null.
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tem_bank_card_take, "method 'onViewClicked'");
    temBankCardTakeView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap on tv_ok from
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tem_name_take, "method 'onViewClicked'");
    temNameTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tem_id_card_take, "method 'onViewClicked'");
    temIdCardTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onViewClicked'");
    tvAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PubliceWithdrawFragment target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBankCard = null;
    target.etName = null;
    target.etIdCard = null;
    target.etMobile = null;
    target.tvBalance = null;
    target.etWithdrawMoney = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // anonymous listeners that point back at the fragment.
    temBankCardTakeView.setOnClickListener(null);
    temBankCardTakeView = null;
    temNameTakeView.setOnClickListener(null);
    temNameTakeView = null;
    temIdCardTakeView.setOnClickListener(null);
    temIdCardTakeView = null;
    tvAllMoneyView.setOnClickListener(null);
    tvAllMoneyView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
