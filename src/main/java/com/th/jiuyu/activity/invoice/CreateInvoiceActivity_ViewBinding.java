/*
 * Connects CreateInvoiceActivity's fields and click handling to the views of its layout, and later
 * undoes that. The constructor finds each view by id under the source view, casts it to the
 * field's type and stores it on the target. Four clickable views also get a debouncing listener
 * that forwards every click to target.onViewClicked, so that one method tells the buttons apart by
 * view id. unbind works only once; afterwards the target's view fields are null and the listeners
 * are removed.
 */
package com.th.jiuyu.activity.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class CreateInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private CreateInvoiceActivity target;

  /**
   * These four views are kept so unbind can remove their click listeners. rl_upload and tv_confirm
   * have no field on the activity, so these fields are the only references held to them.
   */
  private View tvRightView;

  private View tvContentView;

  private View rlUploadView;

  private View tvConfirmView;

  @UiThread
  public CreateInvoiceActivity_ViewBinding(CreateInvoiceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateInvoiceActivity_ViewBinding(final CreateInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout, so it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'typeGroup'", RadioGroup.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'edName'", EditText.class);
    target.taxNum = Utils.findRequiredViewAsType(source, R.id.et_txt_num, "field 'taxNum'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'contactPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_content_arrow, "field 'ivArrow'", ImageView.class);
    target.emailStar = Utils.findRequiredViewAsType(source, R.id.ll_email_start, "field 'emailStar'", LinearLayout.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // The cast checks that the view under this id is an EditText; any other widget type under the
    // id makes binding fail.
    target.priceInput = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_amount, "field 'priceInput'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'contactName'", EditText.class);
    target.imgRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'imgRecyclerview'", RecyclerView.class);
    target.idTaxLayout = Utils.findRequiredViewAsType(source, R.id.idTaxLayout, "field 'idTaxLayout'", LinearLayout.class);
    target.idCardLayout = Utils.findRequiredViewAsType(source, R.id.idCardLayout, "field 'idCardLayout'", LinearLayout.class);
    // Looked up only to attach a click handler, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.rl_upload, "method 'onViewClicked'");
    rlUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    CreateInvoiceActivity target = this.target;
    // A null target means unbind already ran, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views; code that reads them after
    // unbind gets null.
    target.tvRight = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvContent = null;
    target.typeGroup = null;
    target.edName = null;
    target.taxNum = null;
    target.contactPhone = null;
    target.etAddress = null;
    target.etEmail = null;
    target.ivArrow = null;
    target.emailStar = null;
    target.etIdCard = null;
    target.priceInput = null;
    target.tvAmount = null;
    target.contactName = null;
    target.imgRecyclerview = null;
    target.idTaxLayout = null;
    target.idCardLayout = null;

    // Each anonymous listener holds the target, so removing the listeners stops the views from
    // keeping the activity reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    rlUploadView.setOnClickListener(null);
    rlUploadView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
