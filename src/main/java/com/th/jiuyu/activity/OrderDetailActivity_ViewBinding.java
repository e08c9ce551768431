/*
 * Binds the order detail screen's views, found under a root view, into fields of
 * OrderDetailActivity, and routes taps on four of them to its onViewClicked through ButterKnife
 * debouncing listeners. Fields must be set before the activity's initLayout uses them, since any
 * missing id makes findRequiredView throw. unbind nulls every field and detaches the four
 * listeners, and a second call throws.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards means the binding was already released.
   */
  private OrderDetailActivity target;

  /**
   * The four View fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131298405;

  private View view2131296927;

  private View view2131296904;

  private View view2131298423;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views that are both fields and click targets are found once and then cast, so one lookup
    // serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131298405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display only and get no listener.
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_room_count, "field 'tvRoomCount'", TextView.class);
    target.tvRoomTime = Utils.findRequiredViewAsType(source, R.id.tv_room_time, "field 'tvRoomTime'", TextView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_business, "field 'imgBusiness' and method 'onViewClicked'");
    target.imgBusiness = Utils.castView(view, R.id.img_business, "field 'imgBusiness'", CircleImageView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.title_tip = Utils.findRequiredViewAsType(source, R.id.title_tip, "field 'title_tip'", TextView.class);
    target.group_beauty = Utils.findRequiredViewAsType(source, R.id.group_beauty, "field 'group_beauty'", Group.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The pay button is wired here whatever its visibility; setData decides whether it is shown.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131298423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_beauty_price = Utils.findRequiredViewAsType(source, R.id.tv_beauty_price, "field 'tv_beauty_price'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    // The view with id group_beauty_price fills the field group_price, so the id and field names
    // differ on purpose of the annotation.
    target.group_price = Utils.findRequiredViewAsType(source, R.id.group_beauty_price, "field 'group_price'", Group.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind; after this line the binding holds no activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release the view tree even if it outlives it.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.imgHead = null;
    target.tvRoomType = null;
    target.tvRoomCount = null;
    target.tvRoomTime = null;
    target.tvRoomNumber = null;
    target.imgBusiness = null;
    target.tvBusinessName = null;
    target.tvPrice = null;
    target.tvContactName = null;
    target.tvContactMobile = null;
    target.tvOrderNum = null;
    target.title_tip = null;
    target.group_beauty = null;
    target.recyclerview = null;
    target.tv_pay = null;
    target.tv_beauty_price = null;
    target.tv_all_price = null;
    target.group_price = null;

    // Removing listeners drops the anonymous classes that refer to the activity.
    view2131298405.setOnClickListener(null);
    view2131298405 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131298423.setOnClickListener(null);
    view2131298423 = null;
  }
}
