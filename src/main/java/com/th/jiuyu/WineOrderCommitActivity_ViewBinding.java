/*
 * Binds WineOrderCommitActivity to its layout. The constructor looks up each required view by id,
 * casts it to the declared type and stores it in the activity's fields. It then attaches debounced
 * listeners that route taps on tv_commit and tv_more to target.onViewClicked. The two clicked
 * views are also kept in this object, so unbind can detach their listeners after it clears the
 * activity's fields. Construction must come first, and unbind may run only once.
 */
package com.th.jiuyu;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Hand-written in the form ButterKnife generates: binds WineOrderCommitActivity's annotated
 * views and click handlers.
 */
public class WineOrderCommitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks the binding as cleared, so a second
   * unbind throws.
   */
  private WineOrderCommitActivity target;

  private View view_tv_commit;

  private View view_tv_more;

  public WineOrderCommitActivity_ViewBinding(WineOrderCommitActivity target) {
    // Searches from the window's decor view, so every id must already be inflated into the
    // activity's content. A missing id makes the findRequired calls throw instead of leaving a
    // field null.
    this(target, target.getWindow().getDecorView());
  }

  public WineOrderCommitActivity_ViewBinding(final WineOrderCommitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_deptName, "field 'tvDeptName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.businessRecyclerview = Utils.findRequiredViewAsType(source, R.id.leader_recyclerview, "field 'businessRecyclerview'", RecyclerView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.radioBtn1 = Utils.findRequiredViewAsType(source, R.id.radioBtn1, "field 'radioBtn1'", RadioButton.class);
    target.radioBtn2 = Utils.findRequiredViewAsType(source, R.id.radioBtn2, "field 'radioBtn2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // tv_more is looked up twice: here as a TextView field, and again below as a click source.
    // Both lookups return the same view.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view_tv_commit = view;
    // The debouncing listener ignores a second click delivered before the first one is handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view_tv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WineOrderCommitActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast,
    // before anything is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvDeptName = null;
    target.recyclerView = null;
    target.tvPrice = null;
    target.etNumber = null;
    target.etRemarks = null;
    target.businessRecyclerview = null;
    target.etPhone = null;
    target.etName = null;
    target.radioBtn1 = null;
    target.radioBtn2 = null;
    target.radioGroup = null;
    target.tv_more = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the destroyed activity.
    view_tv_commit.setOnClickListener(null);
    view_tv_commit = null;
    view_tv_more.setOnClickListener(null);
    view_tv_more = null;
  }
}
