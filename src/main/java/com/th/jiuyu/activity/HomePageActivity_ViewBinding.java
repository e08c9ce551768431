/*
 * Connects HomePageActivity's annotated fields to the views in its layout and routes four views'
 * clicks to onViewClicked, then undoes both in unbind. The constructor looks up each id under a
 * source view, which is the window's decor view by default. A missing view, or one of the wrong
 * class, stops binding with an exception whose message names the field. The clickable views are
 * kept in fields only so that unbind can remove their listeners, and unbind works once; a second
 * call throws.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.th.jiuyu.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also serves as the flag that bindings are gone.
   */
  private HomePageActivity target;

  /**
   * Kept only so unbind can remove the listener; the same applies to the other three view fields.
   */
  private View imgMenuView;

  private View llPrivateView;

  private View tvChatView;

  private View llFollowView;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // With no source given, the lookup covers the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view class throws, and the quoted text
    // names the field in the error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    View view;
    // The view is looked up once and used for both the field and the click listener, so both point
    // at the same view.
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'onViewClicked'");
    target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
    imgMenuView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted by an earlier
    // debounced click has run. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meTitle = Utils.findRequiredViewAsType(source, R.id.me_title, "field 'meTitle'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_private, "field 'llPrivate' and method 'onViewClicked'");
    target.llPrivate = Utils.castView(view, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
    llPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.conName = Utils.findRequiredViewAsType(source, R.id.con_name, "field 'conName'", TextView.class);
    target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.conPublic = Utils.findRequiredViewAsType(source, R.id.con_public, "field 'conPublic'", ConstraintLayout.class);
    target.img_follow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'img_follow'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipImage = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'vipImage'", ImageView.class);
    target.canVipImage = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'canVipImage'", ImageView.class);
    // ll_follow has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // Fails fast on a second unbind instead of clearing an already released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.swipeRefreshLayout = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.img_cover = null;
    target.img_menu = null;
    target.meTitle = null;
    target.tvSign = null;
    target.llPrivate = null;
    target.conName = null;
    target.ll_age = null;
    target.img_sex = null;
    target.tvAge = null;
    target.tvDistance = null;
    target.tvFollow = null;
    target.conPublic = null;
    target.img_follow = null;
    target.toolbar_title = null;
    target.tvChat = null;
    target.vipImage = null;
    target.canVipImage = null;

    // Removing listeners breaks the references from the views back to the activity held by the
    // anonymous click handlers.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    llPrivateView.setOnClickListener(null);
    llPrivateView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
  }
}
