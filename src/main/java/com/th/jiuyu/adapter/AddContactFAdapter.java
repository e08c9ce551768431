/*
 * Binds ContactBean rows whose avatar and action label depend on the contact's phone status; taps
 * on tv_action go to the adapter's child-click listener.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.ContactBean;
import com.th.jiuyu.utils.GlideUtils;

public class AddContactFAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    public AddContactFAdapter() {
        super(R.layout.item_addcontactfriend);
        addChildClickViewIds(R.id.tv_action);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactBean bean) {
        // Status 2 shows the avatar with a default placeholder and labels the action 添加 (add);
        // every other value hides the avatar and labels it 邀请 (invite).
        if(bean.getPhonestatus()  == 2){
            holder.setGone(R.id.img_head,false);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ease_default_avatar);
            ImageView view = holder.getView(R.id.img_head);
            GlideUtils.load(getContext(),bean.getHeadImg(),view,options);
            holder.setText(R.id.tv_action,"添加");
        }else {
            holder.setGone(R.id.img_head,true);
            holder.setText(R.id.tv_action,"邀请");
        }
        // The name is set after the branch, so both kinds of row show it.
        holder.setText(R.id.tv_name,bean.getUserName());
    }
}
