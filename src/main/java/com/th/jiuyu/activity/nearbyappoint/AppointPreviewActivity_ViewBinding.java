/*
 * Fills the activity's viewPager, title and imgHead fields by id from a root view, and unbind
 * clears them once.
 */
package com.th.jiuyu.activity.nearbyappoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class AppointPreviewActivity_ViewBinding implements Unbinder {
  private AppointPreviewActivity target;

  public AppointPreviewActivity_ViewBinding(AppointPreviewActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AppointPreviewActivity_ViewBinding(AppointPreviewActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all three ids with matching view types.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rp_vp_content, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.pre_title, "field 'title'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppointPreviewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.title = null;
    target.imgHead = null;
  }
}
