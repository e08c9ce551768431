/*
 * Binds the upload screen's title, right-hand text button, toolbar and grid to
 * BusinessPicUploadActivity's fields by id. Each lookup is required and typed, so a missing view
 * or one of another class fails while the binding is built, with the field named in the message.
 * unbind() clears those fields and works once per binding, because it nulls the target first.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class BusinessPicUploadActivity_ViewBinding implements Unbinder {
  private BusinessPicUploadActivity target;

  @UiThread
  public BusinessPicUploadActivity_ViewBinding(BusinessPicUploadActivity target) {
    // Searches the whole window through its decor view; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessPicUploadActivity_ViewBinding(BusinessPicUploadActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessPicUploadActivity target = this.target;
    // Repeated unbinding throws here once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
