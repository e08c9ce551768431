/*
 * Attaches SelectPayTypeActivity's toolbar views and routes clicks on the Alipay and WeChat
 * buttons to the same onViewClicked(View) handler. The clicked view is passed along so the handler
 * can switch on its id. unbind clears the fields and removes both listeners.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class SelectPayTypeActivity_ViewBinding implements Unbinder {
  private SelectPayTypeActivity target;

  /**
   * view7f090092 holds the Alipay button and view7f0900ec the WeChat button; unbind needs both to
   * detach their listeners.
   */
  private View view7f090092;

  private View view7f0900ec;

  public SelectPayTypeActivity_ViewBinding(SelectPayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayTypeActivity_ViewBinding(final SelectPayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'onViewClicked'");
    view7f090092 = view;
    // Debounced, so rapid repeat taps reach the handler once; the clicked view v is forwarded
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayTypeActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;

    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
