/*
 * Renders recharge packages one per row, showing the coin amount formatted by StringUtil.strFormat
 * with a "鱼币" suffix and the price with a "¥ " prefix.
 */
package com.th.jiuyu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.RechargeListBean;
import com.th.jiuyu.utils.StringUtil;

public class RechargeListAdapter extends BaseQuickAdapter<RechargeListBean, BaseViewHolder> {

    public RechargeListAdapter() {
        super(R.layout.item_recharge_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeListBean item) {

        holder.setText(R.id.tv_gold, StringUtil.strFormat(item.getTaskYb())+"鱼币");
        // The money value is appended exactly as returned, without number formatting.
        holder.setText(R.id.tv_money, "¥ "+item.getMoney());
    }
}
