/*
 * Single-choice list of BeautyBean rows, each showing an avatar, a name and a select icon.
 * currentIndex holds the one adapter position drawn as selected; taps on the icon arrive as child
 * clicks.
 */
package com.th.jiuyu.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.utils.GlideUtils;

public class ChangeBeautyStatusAdapter extends BaseQuickAdapter<BeautyBean, BaseViewHolder> {
    /**
     * Starts at -1, so no bound row matches and every icon shows unselected until a caller sets an
     * index and rebinds.
     */
    public int currentIndex = -1;
    public ChangeBeautyStatusAdapter() {
        super(R.layout.item_leader_list);
        addChildClickViewIds(R.id.img_select);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, BeautyBean bean) {
        GlideUtils.load(getContext(),bean.getHeadImg(),helper.getView(R.id.img_head),
                new RequestOptions().placeholder(R.drawable.em_default_avatar).override(300,300));
        helper.setText(R.id.tv_name,bean.getUserName());
        // The row's adapter position is compared with currentIndex. Moving the selection means
        // updating the field and notifying the old and new rows so both rebind.
        int adapterPosition = helper.getAdapterPosition();
        if(currentIndex==adapterPosition){
            helper.setImageResource(R.id.img_select,R.drawable.bar_select);
        }else{
            helper.setImageResource(R.id.img_select,R.drawable.bar_unselect);
        }
    }
}
