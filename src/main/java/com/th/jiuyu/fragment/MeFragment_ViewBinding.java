/*
 * Connects MeFragment to its inflated layout. The constructor looks up each view by id, assigns
 * the fragment's view fields, and attaches click listeners that forward to
 * MeFragment.onViewClicked. unbind later reverses all of that. Each clickable view is also kept in
 * a private field here so that unbind can detach its listener. Construction must come before any
 * use of the fragment's view fields, and unbind may run only once; a second call throws.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how unbind detects that the bindings were
   * already cleared.
   */
  private MeFragment target;

  /**
   * There is one field per clickable view, held only so unbind can remove that view's listener and
   * then drop the reference.
   */
  private View imgHeadView;
  private View imgSetView;
  private View imgBasicView;
  private View tvBalanceView;
  private View tvGiftView;
  private View tvGoldView;
  private View tvRequestView;
  private View tvFollowView;
  private View tvChatRoomView;
  private View tvGameRoomView;
  private View tvOrderView;
  private View imgQrcodeView;
  private View tvCollectionView;
  private View tvContractView;
  private View tvDaikaiView;
  private View openVipView;

  /**
   * source is the root view that every id is searched under. The UiThread annotation marks that it
   * touches views and so must run on the main thread.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // A temporary reused for each clickable view through lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType throws an exception carrying the quoted description when the id is
    // absent or the view has another type. A layout mismatch therefore fails at bind time rather
    // than later as a null field.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // img_head is both a field and a click target, so it is found once as a plain View and then
    // cast. The field and the listener end up on the same object.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener ignores clicks that follow closely after an accepted one, so a
    // quick double tap does not launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged; MeFragment separates the entries by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvThink = Utils.findRequiredViewAsType(source, R.id.tv_think, "field 'tvThink'", TextView.class);
    target.tv_userType = Utils.findRequiredViewAsType(source, R.id.tv_userType, "field 'tv_userType'", TextView.class);
    target.vipImage = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'vipImage'", ImageView.class);
    // The tv_label view is cast to ImageView here, so any other view type under that id fails at
    // bind time.
    target.canVipImage = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'canVipImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_set, "field 'seImage' and method 'onViewClicked'");
    target.seImage = Utils.castView(view, R.id.img_set, "field 'seImage'", ImageView.class);
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are click targets only. The fragment holds no field for them, so
    // this class keeps the only reference used for unbinding.
    view = Utils.findRequiredView(source, R.id.img_basic, "method 'onViewClicked'");
    imgBasicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "method 'onViewClicked'");
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "method 'onViewClicked'");
    tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold, "method 'onViewClicked'");
    tvGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request, "method 'onViewClicked'");
    tvRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Chat room and game room get separate listeners, but onViewClicked handles both ids the same
    // way.
    view = Utils.findRequiredView(source, R.id.tv_chat_room, "method 'onViewClicked'");
    tvChatRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_room, "method 'onViewClicked'");
    tvGameRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qrcode, "method 'onViewClicked'");
    imgQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "method 'onViewClicked'");
    tvContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daikai, "method 'onViewClicked'");
    tvDaikaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The VIP button is the last click binding. With it, all sixteen ids in MeFragment's OnClick
    // list have a listener, and the plain fields such as tv_think have none.
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClicked'");
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Because of CallSuper, an override must still call this body; otherwise the listeners and field
   * references set in the constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind. The target is read into a local first, so the field can be
    // nulled before the fragment's fields are cleared through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views. Code that uses them after
    // unbind will hit a NullPointerException.
    target.tvNickname = null;
    target.imgHead = null;
    target.tvThink = null;
    target.tv_userType = null;
    target.vipImage = null;
    target.canVipImage = null;
    target.seImage = null;

    // Removing each listener cuts the path from the view back to the fragment through the
    // anonymous listener; the reference held here is dropped next.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    imgBasicView.setOnClickListener(null);
    imgBasicView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;
    tvGoldView.setOnClickListener(null);
    tvGoldView = null;
    tvRequestView.setOnClickListener(null);
    tvRequestView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvChatRoomView.setOnClickListener(null);
    tvChatRoomView = null;
    tvGameRoomView.setOnClickListener(null);
    tvGameRoomView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    imgQrcodeView.setOnClickListener(null);
    imgQrcodeView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    tvDaikaiView.setOnClickListener(null);
    tvDaikaiView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
  }
}
