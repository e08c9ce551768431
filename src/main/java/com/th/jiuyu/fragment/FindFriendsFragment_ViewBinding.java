/*
 * Connects FindFriendsFragment to its inflated view. The constructor looks up the search row and
 * the two tappable entries in source and stores the row in the fragment. It forwards clicks on
 * both entries to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class FindFriendsFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null in unbind, which also makes it the flag that tells whether the bindings are
   * already cleared.
   */
  private FindFriendsFragment target;

  /**
   * The entry views are kept so that unbind can remove their click listeners.
   */
  private View tvContactView;

  private View tvWechatView;

  @UiThread
  public FindFriendsFragment_ViewBinding(final FindFriendsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, and the quoted text names the field in that error.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    tvContactView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    tvWechatView = view;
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
    FindFriendsFragment target = this.target;
    // A second call to unbind ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;

    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
  }
}
