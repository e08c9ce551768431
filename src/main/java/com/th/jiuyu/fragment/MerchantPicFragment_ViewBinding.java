/*
 * Binds a MerchantPicFragment's views to its fields and sends clicks on four of them to the
 * fragment's onViewClicked; unbind undoes all of it. The constructor finds each view by id in the
 * source view and casts it wherever a typed field is filled. It keeps its own reference to every
 * clickable view so unbind can detach those listeners later. tv_pic and tv_video are looked up
 * twice: once for their click listeners and once to fill textViewList. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class MerchantPicFragment_ViewBinding implements Unbinder {
  private MerchantPicFragment target;

  private View tvEditView;

  private View llDeleteView;

  private View tvPicView;

  private View tvVideoView;

  public MerchantPicFragment_ViewBinding(final MerchantPicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id. The description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onViewClicked'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "method 'onViewClicked'");
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listFilteringNull keeps the argument order, so index 0 is tv_pic and index 1 is tv_video.
    // Any null view is left out of the list.
    target.textViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'textViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    MerchantPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the null check above
    // instead of touching views that are already cleared.
    this.target = null;

    target.tvEdit = null;
    target.recyclerView = null;
    target.ll_delete = null;
    target.textViewList = null;

    // Removing each listener drops the view's hold on the anonymous listener, and through it on
    // the fragment.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
