/*
 * Binds UserInfoBean items into item_addcontact rows that show the user name and a head image
 * loaded through GlideUtils; taps on tv_add go to the adapter's child-click listener.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.utils.GlideUtils;

public class AddContactAdapter extends BaseQuickAdapter<UserInfoBean,BaseViewHolder>{
    public AddContactAdapter() {
        super(R.layout.item_addcontact);
        addChildClickViewIds(R.id.tv_add);
    }
    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        helper.setText(R.id.username,item.getUserName());
        ImageView view = helper.getView(R.id.img_head);
        // Null options are passed here, so this adapter sets no placeholder of its own.
        GlideUtils.load(getContext(),item.getHeadImg(),view,null);

    }


}
