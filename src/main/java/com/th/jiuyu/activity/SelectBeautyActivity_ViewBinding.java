/*
 * Attaches SelectBeautyActivity's toolbar title, toolbar and RecyclerView by id, wires the confirm
 * button to onViewClicked, and undoes all of it in unbind. Each lookup is required, so a layout
 * lacking one of these ids makes the constructor throw.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class SelectBeautyActivity_ViewBinding implements Unbinder {
  private SelectBeautyActivity target;

  /**
   * Holds the confirm button so that unbind can remove its click listener.
   */
  private View view7f0907e1;

  public SelectBeautyActivity_ViewBinding(SelectBeautyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBeautyActivity_ViewBinding(final SelectBeautyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f0907e1 = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectBeautyActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerview = null;

    view7f0907e1.setOnClickListener(null);
    view7f0907e1 = null;
  }
}
