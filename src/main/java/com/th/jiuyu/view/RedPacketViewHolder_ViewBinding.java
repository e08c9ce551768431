/*
 * Binds a RedPacketViewHolder's close, avatar, name, message and open views from a source view,
 * and sends clicks on the close and open images to the holder's onClick. The constructor looks up
 * each view, casting it to its field's type, and keeps the two clickable views so unbind can later
 * detach their listeners.
 */
package com.th.jiuyu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class RedPacketViewHolder_ViewBinding implements Unbinder {
  private RedPacketViewHolder target;

  private View view7f0902ee;

  private View view7f09030c;

  public RedPacketViewHolder_ViewBinding(final RedPacketViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view7f0902ee = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
    target.mIvOpen = Utils.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketViewHolder target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvMsg = null;
    target.mIvOpen = null;

    // Clearing listeners drops the anonymous listeners' reference to the holder.
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
  }
}
