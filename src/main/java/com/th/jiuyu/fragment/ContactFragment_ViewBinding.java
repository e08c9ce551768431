/*
 * Connects ContactFragment to its inflated layout. Three required views are found by id and cast
 * into the fragment's fields, and a tap on img_add reaches onViewClicked through a debouncing
 * listener. unbind undoes all of this and may run only once.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind finds it null and throws.
   */
  private ContactFragment target;

  /**
   * Holds the img_add view so that unbind can remove its click listener after the fragment's
   * fields are cleared.
   */
  private View view2131296894;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slviewpager, "field 'viewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onViewClicked'");
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tv_title = null;

    view2131296894.setOnClickListener(null);
    view2131296894 = null;
  }
}
