/*
 * Binds leader items into rows with an avatar, a name and a selection icon; the public
 * currentIndex picks the single row that shows the selected icon.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.LeaderBean;
import com.th.jiuyu.utils.GlideUtils;

public class LeaderListAdapter extends BaseQuickAdapter<LeaderBean, BaseViewHolder> {
    /**
     * Adapter position of the selected row; -1 matches no position, so no row starts selected.
     */
    public int currentIndex = -1;

    public LeaderListAdapter() {
        super(R.layout.item_leader_list);
        // Clicks on the select icon go through the library's child click listener, not the row
        // click.
        addChildClickViewIds(R.id.img_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderBean item) {
        GlideUtils.load(getContext(), item.getHeadImg(), (ImageView) helper.getView(R.id.img_head),
                new RequestOptions().placeholder(R.drawable.em_default_avatar).override(300, 300));
        helper.setText(R.id.tv_name, item.getUserName());
        int position = helper.getAdapterPosition();
        // Every bind sets one of the two icons, so a recycled row never keeps a stale selection;
        // e.g. currentIndex 2 marks only position 2.
        if (currentIndex == position) {
            helper.setImageResource(R.id.img_select, R.drawable.bar_select);
        } else {
            helper.setImageResource(R.id.img_select, R.drawable.bar_unselect);
        }
    }
}
