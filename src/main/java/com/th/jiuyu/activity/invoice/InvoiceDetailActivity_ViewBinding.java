/*
 * Connects InvoiceDetailActivity's fields to its layout views, sends the confirm button's clicks
 * to onViewClicked, and undoes both in unbind. Each text field is bound with TextView as its type,
 * so the layout may use EditText or any other TextView subclass under these ids. Only tv_confirm
 * gets a listener. It is held here, not on the activity, so that unbind can remove it. After
 * unbind the activity's fields are null, and a second call throws.
 */
package com.th.jiuyu.activity.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  /**
   * Kept only so unbind can clear the confirm button's listener.
   */
  private View tvConfirmView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Searches the whole window, so this must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is absent or the view is not of
    // the given class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'edName'", TextView.class);
    target.taxNum = Utils.findRequiredViewAsType(source, R.id.et_txt_num, "field 'taxNum'", TextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'contactPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.tvTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNum'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'contactName'", TextView.class);
    target.imgRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'imgRecyclerview'", RecyclerView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_constrai_view, "field 'bottomView'", ConstraintLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.show_price = Utils.findRequiredViewAsType(source, R.id.show_price, "field 'show_price'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_confirm sits in the bottom bar that the activity hides for any status other than 0, but
    // the layout must still contain it or this lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, which keeps a fast double tap from sending prepayPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A null target means bindings were already cleared, because the next line nulls it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to its views; reading them afterwards gives
    // null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvContent = null;
    target.edName = null;
    target.taxNum = null;
    target.contactPhone = null;
    target.etAddress = null;
    target.etEmail = null;
    target.tvTaxNum = null;
    target.contactName = null;
    target.imgRecyclerview = null;
    target.bottomView = null;
    target.tv_amount = null;
    target.show_price = null;
    target.tvTitle = null;

    // The anonymous listener holds the activity, so removing it breaks the link from the button
    // back to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
