/*
 * Binds LocationMapActivity's map and address fields by id, and sends clicks on img_back and tv_go
 * to the single onViewClicked(View), which switches on the view id. Each lookup is required and
 * throws when a view is missing. The two clickable views are kept in fields here because the
 * target has no fields for them, which lets unbind detach their listeners. unbind nulls the target
 * fields and throws if called a second time.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.th.jiuyu.R;

public class LocationMapActivity_ViewBinding implements Unbinder {
  private LocationMapActivity target;

  private View imgBackView;

  private View tvGoView;

  @UiThread
  public LocationMapActivity_ViewBinding(LocationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationMapActivity_ViewBinding(final LocationMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The back view is bound only for its click and is not stored in any target field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_address = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
