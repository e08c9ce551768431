/*
 * Connects the fragment's layout to its fields and click handling. The constructor looks up each
 * view by id in the source view, casts it to the field's widget type and assigns it to the
 * fragment. It attaches a debouncing click listener to five views, and all five forward to the
 * fragment's single onViewClicked. Views that get listeners are also kept in fields here so unbind
 * can detach them later. unbind may be called once; it clears the fragment's view fields and the
 * listeners so the fragment no longer holds the old view tree.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class BusinessInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value is how a second unbind call is
   * detected.
   */
  private BusinessInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the other
   * View fields below.
   */
  private View etBusinessTypeView;

  private View etCityView;

  private View tv_date_timeView;

  private View tv_commitView;

  private View img_addressView;

  public BusinessInfoFragment_ViewBinding(final BusinessInfoFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a cast field and a listener, so the raw view is stored
    // in its own field before the next lookup overwrites this variable.
    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etBranchName = Utils.findRequiredViewAsType(source, R.id.et_branch_name, "field 'etBranchName'", EditText.class);
    // The description string names the field and method and goes into the error raised if the id
    // is missing or has the wrong widget type.
    view = Utils.findRequiredView(source, R.id.et_business_type, "field 'etBusinessType' and method 'onViewClicked'");
    target.etBusinessType = Utils.castView(view, R.id.et_business_type, "field 'etBusinessType'", TextView.class);
    etBusinessTypeView = view;
    // Every listener forwards to the same onViewClicked, so the fragment must tell the clicked
    // views apart by the view passed in; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.et_city, "field 'tvCity'", TextView.class);
    etCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_time, "field 'tv_date_time' and method 'onViewClicked'");
    target.tv_date_time = Utils.castView(view, R.id.tv_date_time, "field 'tv_date_time'", TextView.class);
    tv_date_timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioBtn1 = Utils.findRequiredViewAsType(source, R.id.radioBtn1, "field 'radioBtn1'", RadioButton.class);
    target.radioBtn2 = Utils.findRequiredViewAsType(source, R.id.radioBtn2, "field 'radioBtn2'", RadioButton.class);
    target.radioBtn3 = Utils.findRequiredViewAsType(source, R.id.radioBtn3, "field 'radioBtn3'", RadioButton.class);
    target.group_pic = Utils.findRequiredViewAsType(source, R.id.group_pic, "field 'group_pic'", Group.class);
    // The commit and address-icon views have no fragment field; they are looked up only to receive
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tv_commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_address, "method 'onViewClicked'");
    img_addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessInfoFragment target = this.target;
    // Guards against unbinding twice, which would otherwise clear fields again and call
    // setOnClickListener on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etBranchName = null;
    target.etBusinessType = null;
    target.tvCity = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etExplain = null;
    target.tvCount = null;
    target.radioGroup = null;
    target.recyclerView = null;
    target.tv_date_time = null;
    target.radioBtn1 = null;
    target.radioBtn2 = null;
    target.radioBtn3 = null;
    target.group_pic = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the fragment through the anonymous listeners.
    etBusinessTypeView.setOnClickListener(null);
    etBusinessTypeView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    tv_date_timeView.setOnClickListener(null);
    tv_date_timeView = null;
    tv_commitView.setOnClickListener(null);
    tv_commitView = null;
    img_addressView.setOnClickListener(null);
    img_addressView = null;
  }
}
