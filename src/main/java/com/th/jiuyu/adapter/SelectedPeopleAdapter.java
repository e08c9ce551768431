package com.th.jiuyu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.utils.GlideUtils;

/**
 * Shows each picked PeopleBean as just its avatar, using the item layout given to the
 * BaseQuickAdapter superclass, which calls convert for each row with a default avatar as
 * placeholder.
 */
public class SelectedPeopleAdapter extends BaseQuickAdapter<PeopleBean, BaseViewHolder> {

    public SelectedPeopleAdapter() {
        super(R.layout.item_selected_people);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PeopleBean item) {
        GlideUtils.load(getContext(), item.getHeadImg(), (ImageView) helper.getView(R.id.img_head),
                new RequestOptions().placeholder(R.drawable.em_default_avatar));
    }
}
