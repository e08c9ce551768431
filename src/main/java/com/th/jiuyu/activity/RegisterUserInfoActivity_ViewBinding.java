/*
 * Looks up RegisterUserInfoActivity's form views by id and stores them in its fields. Clicks on
 * six views go to a single onViewClicked(View), which must branch on the view it receives. Binding
 * needs the content view already set, since every lookup is required. unbind nulls the fields,
 * removes the listeners, and may run only once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.th.jiuyu.R;

/**
 * Hand-written in the form ButterKnife generates: binds RegisterUserInfoActivity's annotated
 * views and click handlers.
 */
public class RegisterUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the binding is already released.
   */
  private RegisterUserInfoActivity target;

  /**
   * These six views hold click listeners and are kept so unbind can remove them.
   */
  private View view_rl_birth;

  private View view_rl_male;

  private View view_rl_female;

  private View view_tv_next;

  private View view_rl_city;

  private View view_img_pwd_show;

  /**
   * Binds against the decor view, so the ids may be anywhere in the window.
   */
  public RegisterUserInfoActivity_ViewBinding(RegisterUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All fields are assigned before any listener is attached. A missing id or wrong type throws and
   * names the field.
   */
  public RegisterUserInfoActivity_ViewBinding(final RegisterUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // rl_birth is stored as a field here and also gets a click listener below. Both refer to the
    // same view.
    target.rlBirth = Utils.findRequiredViewAsType(source, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    target.imgMale = Utils.findRequiredViewAsType(source, R.id.img_male, "field 'imgMale'", ImageView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    // The dividers are plain Views, which the handler can show or hide along with the male and
    // female labels.
    target.divMale = Utils.findRequiredViewAsType(source, R.id.div_male, "field 'divMale'", View.class);
    target.imgFemale = Utils.findRequiredViewAsType(source, R.id.img_female, "field 'imgFemale'", ImageView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.divFemale = Utils.findRequiredViewAsType(source, R.id.div_female, "field 'divFemale'", View.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // img_pwd_show, bound just after, is the only clickable view tied to this field. The handler
    // can use it to switch how the password is shown.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.img_pwd_show = Utils.findRequiredViewAsType(source, R.id.img_pwd_show, "field 'img_pwd_show'", ImageView.class);
    // A second lookup of rl_birth for its listener. Taps are debounced, so a double tap calls
    // onViewClicked once.
    view = Utils.findRequiredView(source, R.id.rl_birth, "method 'onViewClicked'");
    view_rl_birth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_male and rl_female are clickable but have no fields. Only their image, label and divider
    // children are stored.
    view = Utils.findRequiredView(source, R.id.rl_male, "method 'onViewClicked'");
    view_rl_male = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_female, "method 'onViewClicked'");
    view_rl_female = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button goes to the same handler, so checks on the form fields happen inside
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view_tv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onViewClicked'");
    view_rl_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pwd_show, "method 'onViewClicked'");
    view_img_pwd_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserInfoActivity target = this.target;
    // A second call throws instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared after target is set to null, so the activity must not use them after
    // unbind.
    target.toolbar = null;
    target.etName = null;
    target.tvBirthday = null;
    target.rlBirth = null;
    target.imgMale = null;
    target.tvMale = null;
    target.divMale = null;
    target.imgFemale = null;
    target.tvFemale = null;
    target.divFemale = null;
    target.tvCity = null;
    target.et_height = null;
    target.et_code = null;
    target.et_password = null;
    target.img_pwd_show = null;

    // Each listener is removed before its reference is dropped, so no view keeps a listener that
    // points at the activity.
    view_rl_birth.setOnClickListener(null);
    view_rl_birth = null;
    view_rl_male.setOnClickListener(null);
    view_rl_male = null;
    view_rl_female.setOnClickListener(null);
    view_rl_female = null;
    view_tv_next.setOnClickListener(null);
    view_tv_next = null;
    view_rl_city.setOnClickListener(null);
    view_rl_city = null;
    view_img_pwd_show.setOnClickListener(null);
    view_img_pwd_show = null;
  }
}
