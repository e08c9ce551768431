/*
 * Looks up PoiSearchActivity's key field and result list by id, and routes clicks on tv_back to
 * its no-argument onViewClicked. unbind clears those fields and the listener, and may run only
 * once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.th.jiuyu.R;

/**
 * Hand-written in the form ButterKnife generates: binds PoiSearchActivity's annotated
 * views and click handlers.
 */
public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view_tv_back;

  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups throw if an id is missing, so the activity's content must be set before this runs.
   */
  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view_tv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings, the clicked view is not passed, because the target's handler
        // takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PoiSearchActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.recyclerview = null;

    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
  }
}
