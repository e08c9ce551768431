/*
 * Looks up PayActivity's views by id, stores them in its fields, and routes clicks on ten views to
 * its one onViewClicked(View). That method must tell the sources apart by the view it is given.
 * The constructor needs the activity's content already set, since every lookup is required. unbind
 * nulls the target's fields and detaches every listener, and it can succeed only once. The five
 * selector images are both gathered into selectList and clickable.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.th.jiuyu.R;

/**
 * Hand-written in the form ButterKnife generates: binds PayActivity's annotated
 * views and click handlers.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private PayActivity target;

  /**
   * Views that carry a click listener are kept here so unbind can remove the listener.
   */
  private View view_img_select_wechat;

  private View view_img_select_alipay;

  private View view_img_select_yunPay;

  private View view_img_select_fast_credit;

  private View view_img_select_fast_debit;

  private View view_tv_pay;

  private View view_img_arrow;

  private View view_tv_title;

  private View view_img_debit_arrow;

  private View view_tv_debit_title;

  /**
   * Binds against the window's decor view, so every id below must be somewhere in the activity's
   * view hierarchy.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned first and click listeners second. A missing view or wrong type fails with
   * an exception naming the field or method.
   */
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the id is absent, so the
    // target's fields are never left null after binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.tvDebitTitle = Utils.findRequiredViewAsType(source, R.id.tv_debit_title, "field 'tvDebitTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.debit_group = Utils.findRequiredViewAsType(source, R.id.debit_group, "field 'debit_group'", Group.class);
    target.img_debit_arrow = Utils.findRequiredViewAsType(source, R.id.img_debit_arrow, "field 'img_debit_arrow'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    // The list order is wechat, alipay, yunPay, fast credit, fast debit. Code that indexes
    // selectList depends on this order, for example index 4 is the fast debit image.
    // listFilteringNull drops nulls, but required lookups never yield one here.
    target.selectList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.img_select_wechat, "field 'selectList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_select_alipay, "field 'selectList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_select_yunPay, "field 'selectList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_select_fast_credit, "field 'selectList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_select_fast_debit, "field 'selectList'", ImageView.class));
    // The same wechat view is looked up again to attach the click handler. Each debounced listener
    // passes the clicked view through.
    view = Utils.findRequiredView(source, R.id.img_select_wechat, "method 'onViewClicked'");
    view_img_select_wechat = view;
    // A DebouncingOnClickListener drops a click that arrives before the main thread's next pass,
    // across all debounced views, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_alipay, "method 'onViewClicked'");
    view_img_select_alipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_yunPay, "method 'onViewClicked'");
    view_img_select_yunPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_fast_credit, "method 'onViewClicked'");
    view_img_select_fast_credit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_fast_debit, "method 'onViewClicked'");
    view_img_select_fast_debit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button shares onViewClicked with the selectors, so that method's branch on the view
    // id decides whether to select a method or to pay.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view_tv_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_arrow and tv_title both open or close the same area and are bound to the same handler.
    // img_debit_arrow and tv_debit_title below do the same.
    view = Utils.findRequiredView(source, R.id.img_arrow, "method 'onViewClicked'");
    view_img_arrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    view_tv_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_debit_arrow, "method 'onViewClicked'");
    view_img_debit_arrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_debit_title, "method 'onViewClicked'");
    view_tv_debit_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, after which the activity's bound fields are null and touching them
   * fails.
   */
  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding never holds the activity past this
    // point.
    this.target = null;

    target.toolbar = null;
    target.tvPrice = null;
    target.img_arrow = null;
    target.tvDebitTitle = null;
    target.tvTitle = null;
    target.group = null;
    target.debit_group = null;
    target.img_debit_arrow = null;
    target.cardview = null;
    target.selectList = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // target.
    view_img_select_wechat.setOnClickListener(null);
    view_img_select_wechat = null;
    view_img_select_alipay.setOnClickListener(null);
    view_img_select_alipay = null;
    view_img_select_yunPay.setOnClickListener(null);
    view_img_select_yunPay = null;
    view_img_select_fast_credit.setOnClickListener(null);
    view_img_select_fast_credit = null;
    view_img_select_fast_debit.setOnClickListener(null);
    view_img_select_fast_debit = null;
    view_tv_pay.setOnClickListener(null);
    view_tv_pay = null;
    view_img_arrow.setOnClickListener(null);
    view_img_arrow = null;
    view_tv_title.setOnClickListener(null);
    view_tv_title = null;
    view_img_debit_arrow.setOnClickListener(null);
    view_img_debit_arrow = null;
    view_tv_debit_title.setOnClickListener(null);
    view_tv_debit_title = null;
  }
}
