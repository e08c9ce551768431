/*
 * Shows BeautyBean entries with a name and avatar. A clear button is registered for child clicks,
 * and whether it appears is fixed for the whole list by the constructor flag.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.utils.GlideUtils;

public class ReserveBeautyAdapter extends BaseQuickAdapter<BeautyBean, BaseViewHolder> {

    /**
     * The default is always replaced by the constructor argument, the only place this field is
     * set.
     */
    private boolean showDelete = true;
    public ReserveBeautyAdapter(boolean showDelete) {
        super(R.layout.item_reserve_beauty);
        this.showDelete = showDelete;
        addChildClickViewIds(R.id.img_clear);
    }

    @Override
    protected void convert(BaseViewHolder holder, BeautyBean item) {

        holder.setText(R.id.tv_name, item.getUserName());

        GlideUtils.load(getContext(), item.getHeadImg(), (ImageView) holder.getView(R.id.img_head),
                new RequestOptions().placeholder(R.drawable.em_default_avatar).override(300, 300));
        // A showDelete of true keeps img_clear visible, and false hides it. With it hidden, a
        // read-only list offers no clear click at all.
        holder.setGone(R.id.img_clear, showDelete ? false : true);
    }
}
