/*
 * Binds the player and cover image to BusinessVideoPlayActivity's fields, each required and
 * type-checked, so a missing view fails while the binding is built and the error names the field.
 * unbind() nulls both fields and works once per binding, because it clears the target first.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.th.jiuyu.R;

public class BusinessVideoPlayActivity_ViewBinding implements Unbinder {
  private BusinessVideoPlayActivity target;

  @UiThread
  public BusinessVideoPlayActivity_ViewBinding(BusinessVideoPlayActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessVideoPlayActivity_ViewBinding(BusinessVideoPlayActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoView'", VideoView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessVideoPlayActivity target = this.target;
    // A second unbind() throws here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.img_cover = null;
  }
}
