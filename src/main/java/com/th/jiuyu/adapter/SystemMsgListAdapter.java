/*
 * Renders system messages with a title and update time, and supports the BaseQuickAdapter
 * load-more module. Carriage returns in the title become newlines before display. Messages with
 * use state 2 or 3 get gray text; every other state gets the darker color, so both colors are set
 * on each bind for recycled rows.
 */
package com.th.jiuyu.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.SystemMsgBean;

public class SystemMsgListAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> implements LoadMoreModule {

    public SystemMsgListAdapter() {
        super(R.layout.item_system_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemMsgBean item) {

        int useState = item.getUseState();
        // Only "\r" is replaced, so a title containing "a\r\nb" becomes "a\n\nb" and shows a blank
        // line between parts.
        helper.setText(R.id.tv_title, item.getMsgHead().replace("\r", "\n"))
                .setText(R.id.tv_time, item.getUpdateTime());

        // Both branches set both views, so a recycled row never keeps the previous message's
        // color.
        if (useState == 2 || useState == 3) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.gray_666666))
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(getContext(), R.color.gray_666666));
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.black_lelele))
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(getContext(), R.color.black_lelele));
        }
    }
}
