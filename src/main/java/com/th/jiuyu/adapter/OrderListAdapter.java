/*
 * Binds each order into an order-list row. It loads the venue image through Glide with a rounded,
 * center-cropped transform. It then picks which of the two action buttons show, and their labels,
 * from the order's status. Finally it fills the name, the status text and the booking details.
 * Because the cancel, ok and name views are registered for child clicks, the hosting screen reacts
 * to the buttons labelled here through the adapter's child-click listener.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.OrderBean;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.StringUtil;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> implements LoadMoreModule {

    public OrderListAdapter() {
        super(R.layout.item_orderlist);
        // The same ids carry different labels depending on status: tv_ok reads "修改订单" for status 1
        // and 4 but "去支付" for 2, 5 and 7. A click handler therefore has to look at the item's
        // status to tell which action was tapped.
        addChildClickViewIds(R.id.tv_cancel, R.id.tv_ok, R.id.tv_name);
    }
    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {

        ImageView imageView = holder.getView(R.id.img_head);
        // The 300x300 override bounds the decoded bitmap. CenterCrop is listed before
        // RoundedCorners, so the corners are cut on the already-cropped square. The 6dp radius is
        // converted to pixels for the current screen density.
        RequestOptions options = new RequestOptions()
                .override(300, 300)
                .placeholder(R.drawable.ic_placeholder)
                .transform(new CenterCrop(),
                        new RoundedCorners(ScaleUtil.dp2px(getContext(), 6)));

        Glide.with(getContext())
                .load(item.getDeptImg())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        // Status 1 shows cancel plus edit, and 2, 5 and 7 show cancel plus pay. 3, 6 and 9 show
        // only a delete button in the cancel slot, 4 shows only edit, and 8 hides both buttons.
        int status = item.getStatus();
        if(status == 1){
            holder.setVisible(R.id.tv_cancel, true)
                    .setText(R.id.tv_cancel,"取消订单").setVisible(R.id.tv_ok, true).setText(R.id.tv_ok,"修改订单");
        }else if(status == 2 || status == 5 || status == 7){
            holder.setVisible(R.id.tv_cancel, true)
                    .setText(R.id.tv_cancel,"取消订单").setVisible(R.id.tv_ok, true).setText(R.id.tv_ok,"去支付");
        }else if(status == 3){
            holder.setVisible(R.id.tv_cancel, true)
                    .setText(R.id.tv_cancel,"删除订单").setGone(R.id.tv_ok, true);
        }else if(status == 4){
            holder.setGone(R.id.tv_cancel, true).setVisible(R.id.tv_ok, true).setText(R.id.tv_ok,"修改订单");
        }else if(status == 6){
            holder.setVisible(R.id.tv_cancel, true)
                    .setText(R.id.tv_cancel,"删除订单").setGone(R.id.tv_ok, true);
        }else if(status == 8){
            holder.setGone(R.id.tv_cancel, true)
                    .setGone(R.id.tv_ok, true);
        }else if(status == 9){
            holder.setVisible(R.id.tv_cancel, true)
                    .setText(R.id.tv_cancel,"删除订单").setGone(R.id.tv_ok, true);
        }

        // The status label comes from StringUtil.getStatus for the same code used above.
        // tv_room_number is hidden for every order in this list.
        holder.setText(R.id.tv_name, item.getDeptName()).setVisible(R.id.tv_status, true).setText(R.id.tv_status, StringUtil.getStatus(item.getStatus()))
                .setText(R.id.tv_room_type, "房型："+ item.getRoomName()).setText(R.id.tv_room_count, "预计人数："+item.getNumber()+"人")
                .setText(R.id.tv_room_time, "预计到店时间："+item.getArrivalTime()).setGone(R.id.tv_room_number, true);
    }
}
