/*
 * Binds the certification screen's views to fields of a CertificationActivity and routes taps on
 * four views to its onViewClicked(View). The constructor looks up each view by id under a root
 * view, casts it into the activity's fields and attaches debounced click listeners. It keeps the
 * clickable views so that unbind() can detach their listeners. unbind() clears the fields and
 * listeners and may run only once per binding.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.view.GetVerCodeButton;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value means the bindings were already
   * cleared.
   */
  private CertificationActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the other view fields below follow the
   * same rule.
   */
  private View view7f090298;

  private View view7f09023c;

  private View view7f0907dc;

  private View view7f0902ba;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ButterKnife's findRequiredView throws if the id is absent, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onViewClicked'");
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    view7f090298 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so the handler is not run twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the tapped view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", TextView.class);
    target.et_verCode = Utils.findRequiredViewAsType(source, R.id.et_verCode, "field 'et_verCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getVerCodeButton, "field 'verCodeButton' and method 'onViewClicked'");
    target.verCodeButton = Utils.castView(view, R.id.getVerCodeButton, "field 'verCodeButton'", GetVerCodeButton.class);
    view7f09023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit and take-photo views have no field; the view is kept here only for its listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f0907dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_take_photo, "method 'onViewClicked'");
    view7f0902ba = view;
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
    CertificationActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.imgFace = null;
    target.etName = null;
    target.etNumber = null;
    target.etMobile = null;
    target.et_verCode = null;
    target.verCodeButton = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captured.
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f09023c.setOnClickListener(null);
    view7f09023c = null;
    view7f0907dc.setOnClickListener(null);
    view7f0907dc = null;
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
  }
}
