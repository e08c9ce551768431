/*
 * Lists invited users in item_invite_list rows with load-more support, showing a 200x200 avatar
 * with a default placeholder, the name, income, expenses and phone number. Taps on the avatar are
 * registered as child clicks for the owning screen.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.InviteBean;
import com.th.jiuyu.utils.GlideUtils;

public class InviteListAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> implements LoadMoreModule {
    public InviteListAdapter() {
        super(R.layout.item_invite_list);
        addChildClickViewIds(R.id.img_head);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteBean bean) {

        ImageView img = (ImageView) holder.getView(R.id.img_head);
        GlideUtils.load(getContext(), bean.getHeadImg(), img, new RequestOptions().placeholder(R.drawable.em_default_avatar).override(200, 200));

        holder.setText(R.id.tv_name, bean.getUserName());
        // Income and expenses are shown as given, each after its own label, e.g. income 50 gives
        // 收入：50.
        holder.setText(R.id.tv_income, "收入：" + bean.getIncome());
        holder.setText(R.id.tv_expenses, "支出：" + bean.getExpenses());
        holder.setText(R.id.tv_mobile, bean.getUserPhone());
    }
}
