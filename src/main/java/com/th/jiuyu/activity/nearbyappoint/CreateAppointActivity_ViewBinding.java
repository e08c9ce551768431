/*
 * Binds CreateAppointActivity's view fields to views found under a root view, and sends clicks on
 * the commit text and the location container to the activity's onViewClicked through debouncing
 * listeners. The one-argument constructor searches the window's decor view, so it must run after
 * the activity's content view is set. unbind reverses every field assignment and detaches both
 * listeners, and it can succeed only once.
 */
package com.th.jiuyu.activity.nearbyappoint;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.th.jiuyu.R;

public class CreateAppointActivity_ViewBinding implements Unbinder {
  private CreateAppointActivity target;

  private View view7f0907dc;

  private View view7f090150;

  /**
   * Uses the window's decor view as the search root, so every bound id must already be inflated
   * there.
   */
  public CreateAppointActivity_ViewBinding(CreateAppointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws an exception naming the field if the id is missing or the view
   * has another type, so a layout change fails here rather than at first use.
   */
  public CreateAppointActivity_ViewBinding(final CreateAppointActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imgRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'imgRecyclerview'", RecyclerView.class);
    target.videoRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_video, "field 'videoRecyclerview'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.infoLabels = Utils.findRequiredViewAsType(source, R.id.basic_labels, "field 'infoLabels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // Kept so unbind can remove this listener; view7f090150 does the same for the location
    // container.
    view7f0907dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only a click listener and no field, so the activity holds no direct reference
    // to it.
    view = Utils.findRequiredView(source, R.id.con_location, "method 'onViewClicked'");
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAppointActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.imgRecyclerview = null;
    target.videoRecyclerview = null;
    target.tvLocation = null;
    target.infoLabels = null;
    target.tvCommit = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view7f0907dc.setOnClickListener(null);
    view7f0907dc = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
  }
}
