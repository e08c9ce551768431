/*
 * Lists contacts for picking, binding each EaseUser's avatar and user name into a checkbox row.
 * Only the select image is registered for child clicks, and the adapter keeps no selection state,
 * so the click handler has to track which contacts are picked.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.huanxin.domain.EaseUser;
import com.th.jiuyu.utils.GlideUtils;

public class PickContactAdapter extends BaseQuickAdapter<EaseUser, BaseViewHolder> {

    public PickContactAdapter() {
        super(R.layout.em_row_contact_with_checkbox);
        addChildClickViewIds(R.id.img_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, EaseUser item) {

        ImageView imageView = helper.getView(R.id.avatar);
        GlideUtils.load(getContext(), item.getHeadImg(), imageView,
                new RequestOptions().placeholder(R.drawable.ease_default_avatar));

        helper.setText(R.id.name, item.getUserName());
    }
}
