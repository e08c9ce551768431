/*
 * Binds the invoice payment screen's views to fields of InvoicePayActivity and wires ten tappable
 * views to its single onViewClicked handler. The constructor looks up every view under a root,
 * assigns the typed fields, and attaches debounced click listeners. It keeps its own references to
 * each clickable view so that unbind can later detach the listeners. The activity fields and
 * listeners are valid from construction until unbind, which must be called at most once.
 */
package com.th.jiuyu.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class InvoicePayActivity_ViewBinding implements Unbinder {
  private InvoicePayActivity target;

  /**
   * Each View field below holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View imgDebitArrowView;

  private View imgArrowView;

  private View imgSelectWechatView;

  private View imgSelectAlipayView;

  private View imgSelectYunPayView;

  private View tvPayView;

  private View tvTitleView;

  private View imgSelectFastCreditView;

  private View imgSelectFastDebitView;

  private View tvDebitTitleView;

  public InvoicePayActivity_ViewBinding(InvoicePayActivity target) {
    // With no explicit root, lookups search the activity window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public InvoicePayActivity_ViewBinding(final InvoicePayActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout or the view is not of the
    // requested class, so a layout edit that drops one of these ids fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.debit_group = Utils.findRequiredViewAsType(source, R.id.debit_group, "field 'debit_group'", Group.class);
    View view;
    // img_debit_arrow is both a field and a click target, so one lookup supplies the view for the
    // cast field and for the listener.
    view = Utils.findRequiredView(source, R.id.img_debit_arrow, "field 'img_debit_arrow' and method 'onViewClicked'");
    target.img_debit_arrow = Utils.castView(view, R.id.img_debit_arrow, "field 'img_debit_arrow'", ImageView.class);
    imgDebitArrowView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on a control reaches the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'img_arrow' and method 'onViewClicked'");
    target.img_arrow = Utils.castView(view, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    imgArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are click targets only. All ten listeners call the same onViewClicked,
    // so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_select_wechat, "method 'onViewClicked'");
    imgSelectWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_alipay, "method 'onViewClicked'");
    imgSelectAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_yunPay, "method 'onViewClicked'");
    imgSelectYunPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_fast_credit, "method 'onViewClicked'");
    imgSelectFastCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_fast_debit, "method 'onViewClicked'");
    imgSelectFastDebitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_debit_title, "method 'onViewClicked'");
    tvDebitTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // selectList keeps a fixed order: WeChat, Alipay, yunPay, fast credit, fast debit. Index-based
    // code in the activity depends on this order. listFilteringNull drops null entries, but
    // required lookups never return null here, so the list always has five entries.
    target.selectList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_select_wechat, "field 'selectList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_select_alipay, "field 'selectList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_select_yunPay, "field 'selectList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_select_fast_credit, "field 'selectList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_select_fast_debit, "field 'selectList'", ImageView.class));
  }

  @Override
  public void unbind() {
    InvoicePayActivity target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields stops later code from touching views of a torn-down layout.
    target.toolbar = null;
    target.tvPrice = null;
    target.group = null;
    target.debit_group = null;
    target.img_debit_arrow = null;
    target.img_arrow = null;
    target.selectList = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the views no
    // longer keep it reachable.
    imgDebitArrowView.setOnClickListener(null);
    imgDebitArrowView = null;
    imgArrowView.setOnClickListener(null);
    imgArrowView = null;
    imgSelectWechatView.setOnClickListener(null);
    imgSelectWechatView = null;
    imgSelectAlipayView.setOnClickListener(null);
    imgSelectAlipayView = null;
    imgSelectYunPayView.setOnClickListener(null);
    imgSelectYunPayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    imgSelectFastCreditView.setOnClickListener(null);
    imgSelectFastCreditView = null;
    imgSelectFastDebitView.setOnClickListener(null);
    imgSelectFastDebitView = null;
    tvDebitTitleView.setOnClickListener(null);
    tvDebitTitleView = null;
  }
}
