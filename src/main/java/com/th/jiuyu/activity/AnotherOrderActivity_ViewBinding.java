/*
 * Binds AnotherOrderActivity to its layout. It fills sixteen typed view fields, including a
 * ConstraintLayout Group, and wires four clickable views to the activity's single onViewClicked,
 * which tells them apart by the view passed in. The clickable views are kept here so unbind can
 * remove their listeners after clearing the activity's fields. img_head and tv_time are both
 * fields and click sources; img_add_beauty is only a click source.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.th.jiuyu.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Hand-written in the form ButterKnife generates: binds AnotherOrderActivity's annotated
 * views and click handlers.
 */
public class AnotherOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. The null check in unbind depends on this.
   */
  private AnotherOrderActivity target;

  /**
   * These four fields exist only so unbind can detach the listeners. They point at the same views
   * the activity sees, where it has fields for them.
   */
  private View view_img_head;

  private View view_tv_time;

  private View view_tv_commit;

  private View view_img_add_beauty;

  public AnotherOrderActivity_ViewBinding(AnotherOrderActivity target) {
    // The decor view is the lookup root, so this constructor only works after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public AnotherOrderActivity_ViewBinding(final AnotherOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioBtn1 = Utils.findRequiredViewAsType(source, R.id.radioBtn1, "field 'radioBtn1'", RadioButton.class);
    target.radioBtn2 = Utils.findRequiredViewAsType(source, R.id.radioBtn2, "field 'radioBtn2'", RadioButton.class);
    // A ConstraintLayout Group shows or hides all of its member views with one visibility change,
    // which lets the activity toggle the beauty section as a whole.
    target.beauty_group = Utils.findRequiredViewAsType(source, R.id.beauty_group, "field 'beauty_group'", Group.class);
    view = Utils.findRequiredView(source, R.id.img_head, "method 'onViewClicked'");
    view_img_head = view;
    // Every click listener delegates to the same onViewClicked. Debouncing drops a second tap that
    // arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onViewClicked'");
    view_tv_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view_tv_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_add_beauty has no field in the activity. It is bound only so its taps reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_add_beauty, "method 'onViewClicked'");
    view_img_add_beauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnotherOrderActivity target = this.target;
    // Guards against a second unbind. The field is nulled right after, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvBusinessName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.etPhone = null;
    target.etName = null;
    target.etPeople = null;
    target.recyclerView = null;
    target.radioGroup = null;
    target.radioBtn1 = null;
    target.radioBtn2 = null;
    target.beauty_group = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // captured target.
    view_img_head.setOnClickListener(null);
    view_img_head = null;
    view_tv_time.setOnClickListener(null);
    view_tv_time = null;
    view_tv_commit.setOnClickListener(null);
    view_tv_commit = null;
    view_img_add_beauty.setOnClickListener(null);
    view_img_add_beauty = null;
  }
}
