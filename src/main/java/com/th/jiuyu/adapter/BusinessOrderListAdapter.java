/*
 * Binds each OrderBean into an item_orderlist row; the adapter supports load-more paging. The shop
 * image is loaded with Glide at 300x300, center-cropped with 6 dp rounded corners. The row then
 * shows the name, status text, room type, expected head count and arrival time. Cancel, confirm
 * and name are registered as child click views, although convert hides cancel and confirm on every
 * row.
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

import org.jetbrains.annotations.NotNull;

public class BusinessOrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> implements LoadMoreModule {

    public BusinessOrderListAdapter() {
        super(R.layout.item_orderlist);
        // Clicks on these ids arrive through the adapter's child-click listener with the row
        // position, rather than through per-row listeners.
        addChildClickViewIds(R.id.tv_cancel, R.id.tv_ok, R.id.tv_name);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderBean bean) {
        ImageView imgHead = helper.getView(R.id.img_head);
        // CenterCrop runs before RoundedCorners so the corners are cut on the already cropped
        // 300x300 image; dp2px turns 6 dp into pixels for the current screen.
        RequestOptions options = new RequestOptions()
                .override(300, 300) // 限制大小
                .placeholder(R.drawable.ic_placeholder) // 占位图（可选）
                .transform(
                        new CenterCrop(), // 裁剪
                        new RoundedCorners(ScaleUtil.dp2px(getContext(), 6)) // 圆角（传入像素值）
                );
        Glide.with(getContext())
                .load(bean.getDeptImg())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade()) // 过渡动画
                .into(imgHead);
        int status = bean.getStatus();
        // setGone(id, true) hides the view. Both buttons and, further down, the room number row
        // are hidden for every order whatever its status.
        helper.setGone(R.id.tv_cancel, true).setGone(R.id.tv_ok, true);

        helper.setText(R.id.tv_name, bean.getDeptName()).setVisible(R.id.tv_status, true)
                .setText(R.id.tv_status, StringUtil.getStatus(bean.getStatus()))
                .setText(R.id.tv_room_type, "房型：" + bean.getRoomName())
                .setText(R.id.tv_room_count, "预计人数：" + bean.getNumber() + "人")
                .setText(R.id.tv_room_time, "预计到店时间：" + bean.getArrivalTime())
                .setGone(R.id.tv_room_number, true);
    }
}
