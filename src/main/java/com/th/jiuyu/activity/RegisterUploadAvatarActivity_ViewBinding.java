/*
 * Binds the avatar screen: it looks up the toolbar and photo views into the activity's fields and
 * sends clicks on the photo row and the complete button to `onViewClicked`. `unbind` reverses all
 * of this and may run only once.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterUploadAvatarActivity_ViewBinding implements Unbinder {
  private RegisterUploadAvatarActivity target;

  private View rlPhotoView;
  private View tvCompleView;

  public RegisterUploadAvatarActivity_ViewBinding(RegisterUploadAvatarActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterUploadAvatarActivity_ViewBinding(final RegisterUploadAvatarActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", CircleImageView.class);
    target.imgHasPhoto = Utils.findRequiredViewAsType(source, R.id.img_has_photo, "field 'imgHasPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onViewClicked'");
    rlPhotoView = view;
    // The debouncing listener drops a click that quickly follows another, which keeps rapid taps
    // from starting duplicate flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comple, "method 'onViewClicked'");
    tvCompleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUploadAvatarActivity target = this.target;
    // A second `unbind` throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgPhoto = null;
    target.imgHasPhoto = null;

    // Removing the listeners drops their references to the activity.
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
    tvCompleView.setOnClickListener(null);
    tvCompleView = null;
  }
}
