/*
 * Binds the two toolbar views of InvoiceSuccessActivity and sends taps on its list and continue
 * buttons to onViewClicked through debounced listeners. The button views are kept so unbind can
 * detach their listeners and clear the activity fields. unbind may run only once.
 */
package com.th.jiuyu.activity.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class InvoiceSuccessActivity_ViewBinding implements Unbinder {
  private InvoiceSuccessActivity target;

  private View btnListView;

  private View btnContinueView;

  public InvoiceSuccessActivity_ViewBinding(InvoiceSuccessActivity target) {
    // Views are searched under the window decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSuccessActivity_ViewBinding(final InvoiceSuccessActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Both buttons are click targets only, with no activity field, so this class keeps their views
    // just for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'onViewClicked'");
    btnListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onViewClicked'");
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSuccessActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;

    btnListView.setOnClickListener(null);
    btnListView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
