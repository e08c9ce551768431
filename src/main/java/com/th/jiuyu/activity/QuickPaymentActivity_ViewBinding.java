/*
 * Connects QuickPaymentActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id, assigns it to the matching field and routes clicks on five
 * views to onViewClicked, and unbind reverses all of it. Lookups go through ButterKnife's Utils,
 * which throws an IllegalStateException naming the field when a required id is missing from the
 * layout or has the wrong type. The five clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.view.GetVerCodeButton;

public class QuickPaymentActivity_ViewBinding implements Unbinder {
  private QuickPaymentActivity target;

  private View verCodeButtonView;

  private View imgRightView;

  private View tvBuyView;

  private View imgIdCardView;

  private View imgBankCardView;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set
   * when this runs.
   */
  public QuickPaymentActivity_ViewBinding(QuickPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickPaymentActivity_ViewBinding(final QuickPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_verCode, "field 'etVerCode'", EditText.class);
    // The code button is both a bound field and a click source, so a single lookup serves both: it
    // is found as a plain View and then cast to GetVerCodeButton.
    view = Utils.findRequiredView(source, R.id.getVerCodeButton, "field 'verCodeButton' and method 'onViewClicked'");
    target.verCodeButton = Utils.castView(view, R.id.getVerCodeButton, "field 'verCodeButton'", GetVerCodeButton.class);
    verCodeButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCredit = Utils.findRequiredViewAsType(source, R.id.et_credit, "field 'etCredit'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    target.group_credit = Utils.findRequiredViewAsType(source, R.id.group_credit, "field 'group_credit'", Group.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", TextView.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    // img_right is bound only for its click route; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card, "method 'onViewClicked'");
    imgIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bank_card, "method 'onViewClicked'");
    imgBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw "Bindings already cleared." rather than
    // nulling everything again.
    QuickPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etName = null;
    target.etIdCard = null;
    target.etBankCard = null;
    target.etMobile = null;
    target.etVerCode = null;
    target.verCodeButton = null;
    target.etCredit = null;
    target.etValidate = null;
    target.group_credit = null;
    target.et_bank_name = null;
    target.tv_card_type = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // listeners that point back at the activity.
    verCodeButtonView.setOnClickListener(null);
    verCodeButtonView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgIdCardView.setOnClickListener(null);
    imgIdCardView = null;
    imgBankCardView.setOnClickListener(null);
    imgBankCardView = null;
  }
}
