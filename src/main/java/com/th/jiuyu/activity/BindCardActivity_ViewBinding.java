/*
 * Binds the bank card form layout to BindCardActivity with ButterKnife, storing its eight view
 * fields and sending clicks from four views to the activity's onViewClicked. The clickable views
 * are kept here so unbind can remove their listeners, and unbind throws if it is called a second
 * time.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.view.GetVerCodeButton;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * References to the four click sources; the card icon and commit button have no activity field,
   * so these are the only handles used to clear their listeners.
   */
  private View etCardNumClick;
  private View verCodeButtonClick;
  private View imgCardClick;
  private View tvCommitClick;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // Binds against the whole window, so every id must exist under the decor view or construction
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    // The card number view is both a field and a click source, which is how tapping it opens the
    // card scanner.
    view = Utils.findRequiredView(source, R.id.et_card_num, "field 'etCardNum' and method 'onViewClicked'");
    target.etCardNum = Utils.castView(view, R.id.et_card_num, "field 'etCardNum'", TextView.class);
    etCardNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The lookup requires the view to be a GetVerCodeButton, since the activity calls its
    // recordLastGetVerifiCodeTime method.
    view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'verCodeButton' and method 'onViewClicked'");
    target.verCodeButton = Utils.castView(view, R.id.get_ver_code, "field 'verCodeButton'", GetVerCodeButton.class);
    verCodeButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Found only to attach the listener; a missing id still makes construction throw, because the
    // lookup is required.
    view = Utils.findRequiredView(source, R.id.img_card, "method 'onViewClicked'");
    imgCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails instead of
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etName = null;
    target.etCardNum = null;
    target.tvCardType = null;
    target.etMobile = null;
    target.verCodeButton = null;
    target.etCode = null;

    // Listeners are removed because each anonymous listener holds the activity, which would
    // otherwise stay reachable from these views.
    etCardNumClick.setOnClickListener(null);
    etCardNumClick = null;
    verCodeButtonClick.setOnClickListener(null);
    verCodeButtonClick = null;
    imgCardClick.setOnClickListener(null);
    imgCardClick = null;
    tvCommitClick.setOnClickListener(null);
    tvCommitClick = null;
  }
}
