/*
 * Binds LabelSetActivity's seven annotated view fields by id, routes clicks on tv_right to
 * onViewClicked, and undoes both in unbind. Every lookup is required, so the constructor throws if
 * a view is missing or has the wrong type. The clickable view is also kept in its own field, so
 * unbind can detach its listener after the target's fields are nulled. A second unbind throws
 * because target has already been cleared.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.th.jiuyu.R;

public class LabelSetActivity_ViewBinding implements Unbinder {
  private LabelSetActivity target;

  /**
   * Kept apart from target.tvRight because unbind nulls that field before it removes the listener.
   */
  private View tvRightView;

  @UiThread
  public LabelSetActivity_ViewBinding(LabelSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelSetActivity_ViewBinding(LabelSetActivity target, View source) {
    this.target = target;

    View view;
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run
    // again after one is handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tem_title = Utils.findRequiredViewAsType(source, R.id.tem_title, "field 'tem_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_labels = Utils.findRequiredViewAsType(source, R.id.tv_labels, "field 'tv_labels'", TextView.class);
    target.label_title = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'label_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsView = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.tem_title = null;
    target.toolbar = null;
    target.tv_labels = null;
    target.label_title = null;

    // Removing the listener drops its reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
