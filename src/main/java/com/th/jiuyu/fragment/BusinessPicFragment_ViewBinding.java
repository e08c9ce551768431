/*
 * Sets BusinessPicFragment's recyclerView from the source view's recyclerview id when the binding
 * is built, and clears it on unbind; a second unbind throws.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.th.jiuyu.R;

/**
 * Hand-written in the form ButterKnife generates: binds BusinessPicFragment's annotated
 * views.
 */
public class BusinessPicFragment_ViewBinding implements Unbinder {
  private BusinessPicFragment target;

  public BusinessPicFragment_ViewBinding(final BusinessPicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field is what makes a repeated unbind fail at the check above
    // instead of running again.
    this.target = null;

    target.recyclerView = null;
  }
}
