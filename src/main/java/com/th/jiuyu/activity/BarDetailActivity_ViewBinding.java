/*
 * Binds the bar detail screen's layout to BarDetailActivity using ButterKnife. The constructor
 * looks up each required view by id, stores 26 of them in the activity's fields and attaches a
 * debounced click listener to 11 of them, all of which call the activity's single onViewClicked
 * method. The clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. The constructor must run before the activity touches any bound field, and
 * unbind may run only once, after which every field it cleared is null again.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.view.HorizontalTablLayout;

public class BarDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that as its already-cleared flag.
   */
  private BarDetailActivity target;

  /**
   * One field per view that has a click listener, kept so unbind can remove the listener even from
   * views the activity holds no field for, such as the back button.
   */
  private View imgHeadClick;
  private View tvCommnetCountClick;
  private View tvAddressNameClick;
  private View titleCommentCountClick;
  private View imgFollowClick;
  private View tvPicCountClick;
  private View imgMenuClick;
  private View imgBackClick;
  private View btnBuyClick;
  private View imgCommentClick;
  private View tvWineListClick;

  /**
   * Convenience form that binds against the activity's whole window, so every id must be found
   * under the decor view.
   */
  @UiThread
  public BarDetailActivity_ViewBinding(BarDetailActivity target) {
    // Uses the decor view as the root for every lookup, which covers the content view set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarDetailActivity_ViewBinding(final BarDetailActivity target, View source) {
    this.target = target;

    View view;
    target.content_container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content_container'", ConstraintLayout.class);
    // A view that is both a field and a click target is found once, cast to its field type, then
    // reused for the listener so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadClick = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once; the activity tells the views apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_commnet_count, "field 'tvCommnetCount' and method 'onViewClicked'");
    target.tvCommnetCount = Utils.castView(view, R.id.tv_commnet_count, "field 'tvCommnetCount'", TextView.class);
    tvCommnetCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.business_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName' and method 'onViewClicked'");
    target.tvAddressName = Utils.castView(view, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    tvAddressNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.businessRecyclerview = Utils.findRequiredViewAsType(source, R.id.business_recyclerview, "field 'businessRecyclerview'", RecyclerView.class);
    target.viewOrder = Utils.findRequiredViewAsType(source, R.id.view_order, "field 'viewOrder'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.comment_recyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'comment_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_comment_count, "field 'title_comment_count' and method 'onViewClicked'");
    target.title_comment_count = Utils.castView(view, R.id.title_comment_count, "field 'title_comment_count'", TextView.class);
    titleCommentCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotPoint = Utils.findRequiredViewAsType(source, R.id.tv_hot_point, "field 'hotPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_follow, "field 'imgFollow' and method 'onViewClicked'");
    target.imgFollow = Utils.castView(view, R.id.img_follow, "field 'imgFollow'", ImageView.class);
    imgFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.group_comment = Utils.findRequiredViewAsType(source, R.id.group_comment, "field 'group_comment'", Group.class);
    target.group_business = Utils.findRequiredViewAsType(source, R.id.group_business, "field 'group_business'", Group.class);
    target.reserve_recyclerview = Utils.findRequiredViewAsType(source, R.id.reserve_recyclerview, "field 'reserve_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pic_count, "field 'tv_pic_count' and method 'onViewClicked'");
    target.tv_pic_count = Utils.castView(view, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    tvPicCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.beauty_recyclerView = Utils.findRequiredViewAsType(source, R.id.beauty_recyclerView, "field 'beauty_recyclerView'", RecyclerView.class);
    target.ll_beauty = Utils.findRequiredViewAsType(source, R.id.ll_beauty, "field 'll_beauty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    imgMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab strip is the project's own HorizontalTablLayout, so the layout must declare that
    // exact class at view_horizontal or the typed lookup throws.
    target.horizontalTablLayout = Utils.findRequiredViewAsType(source, R.id.view_horizontal, "field 'horizontalTablLayout'", HorizontalTablLayout.class);
    target.activityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'activityInfo'", TextView.class);
    // These last four views have no activity field; they exist here only as click sources, so the
    // binding's own field is the only reference used to clear them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    btnBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment, "method 'onViewClicked'");
    imgCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wine_list, "method 'onViewClicked'");
    tvWineListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once, typically when the activity is destroyed; a second call throws
   * instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    BarDetailActivity target = this.target;
    // A null target means unbind already ran, which is reported as an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call to unbind hits the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; any code that
    // reads them after unbind sees null.
    target.content_container = null;
    target.imgHead = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvCommnetCount = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvLabel = null;
    target.tvAddressName = null;
    target.tvDistance = null;
    target.businessRecyclerview = null;
    target.viewOrder = null;
    target.tvOrderCount = null;
    target.comment_recyclerview = null;
    target.title_comment_count = null;
    target.hotPoint = null;
    target.imgFollow = null;
    target.group_comment = null;
    target.group_business = null;
    target.reserve_recyclerview = null;
    target.tv_pic_count = null;
    target.beauty_recyclerView = null;
    target.ll_beauty = null;
    target.imgMenu = null;
    target.horizontalTablLayout = null;
    target.activityInfo = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // captures the activity and would otherwise keep it reachable through the view.
    imgHeadClick.setOnClickListener(null);
    imgHeadClick = null;
    tvCommnetCountClick.setOnClickListener(null);
    tvCommnetCountClick = null;
    tvAddressNameClick.setOnClickListener(null);
    tvAddressNameClick = null;
    titleCommentCountClick.setOnClickListener(null);
    titleCommentCountClick = null;
    imgFollowClick.setOnClickListener(null);
    imgFollowClick = null;
    tvPicCountClick.setOnClickListener(null);
    tvPicCountClick = null;
    imgMenuClick.setOnClickListener(null);
    imgMenuClick = null;
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    btnBuyClick.setOnClickListener(null);
    btnBuyClick = null;
    imgCommentClick.setOnClickListener(null);
    imgCommentClick = null;
    tvWineListClick.setOnClickListener(null);
    tvWineListClick = null;
  }
}
