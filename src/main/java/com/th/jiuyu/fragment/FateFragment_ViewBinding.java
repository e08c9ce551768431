/*
 * Connects FateFragment to its layout. The pager, tab strip and title bar are found by id and
 * stored in its fields. img_condition and tv_action are stored and also given debouncing listeners
 * that pass the tapped view to onViewClicked. unbind nulls the fields, removes both listeners, and
 * throws if it is called again.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;

public class FateFragment_ViewBinding implements Unbinder {
  private FateFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296914;

  private View view2131298217;

  public FateFragment_ViewBinding(final FateFragment target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slviewpager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the listener; castView checks that the view has the
    // expected type.
    view = Utils.findRequiredView(source, R.id.img_condition, "field 'imgCondition' and method 'onViewClicked'");
    target.imgCondition = Utils.castView(view, R.id.img_condition, "field 'imgCondition'", ImageView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FateFragment target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.imgCondition = null;
    target.tvAction = null;
    target.rl_title = null;

    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
  }
}
