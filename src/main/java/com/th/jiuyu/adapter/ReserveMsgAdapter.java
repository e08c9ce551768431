/*
 * Lists room options, showing each room's name with its capacity and its minimum spend, plus a
 * reserve button registered for child clicks. The layout id and initial data are supplied by the
 * caller.
 */
package com.th.jiuyu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.DeptRoomListBean;

import java.util.List;

public class ReserveMsgAdapter extends BaseQuickAdapter<DeptRoomListBean, BaseViewHolder> {

    public ReserveMsgAdapter(int layoutResId, List<DeptRoomListBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_reserve);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeptRoomListBean item) {

        // Name and count are joined with no separator, e.g. room "A" with 10 people shows "A10人".
        holder.setText(R.id.tv_name, item.getRoomName()+item.getNumPeople()+"人");
        holder.setText(R.id.tv_min_charge, "最低消费¥"+item.getPrice()+"元");
    }
}
