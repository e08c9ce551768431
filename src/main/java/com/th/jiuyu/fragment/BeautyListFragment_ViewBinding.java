/*
 * Links BeautyListFragment's ButterKnife fields and click handler to views in an inflated layout,
 * and removes those links on unbind. The constructor finds each required view in source, fills
 * five fields, and attaches a debouncing listener to five clickable views, all forwarding to
 * onViewClicked. It keeps its own reference to those five views so unbind can detach them. unbind
 * works once; a second call throws.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class BeautyListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value means the bindings are already cleared.
   */
  private BeautyListFragment target;

  private View imgAddBeautyView;

  private View tvAddBeautyView;

  private View imgRequestBeautyView;

  private View tvRequestView;

  private View searchLayoutView;

  public BeautyListFragment_ViewBinding(final BeautyListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type. The
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.img_add_beauty, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.img_add_beauty, "field 'img_add'", ImageView.class);
    imgAddBeautyView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_beauty, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add_beauty, "field 'tv_add'", TextView.class);
    tvAddBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The request and search views have no field on the fragment, so only the listener reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.img_request_beauty, "method 'onViewClicked'");
    imgRequestBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request, "method 'onViewClicked'");
    tvRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeautyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that a repeated call hits the exception above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.group = null;
    target.img_add = null;
    target.tv_add = null;

    // Removing each listener drops the anonymous class that holds a reference to the fragment.
    imgAddBeautyView.setOnClickListener(null);
    imgAddBeautyView = null;
    tvAddBeautyView.setOnClickListener(null);
    tvAddBeautyView = null;
    imgRequestBeautyView.setOnClickListener(null);
    imgRequestBeautyView = null;
    tvRequestView.setOnClickListener(null);
    tvRequestView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
