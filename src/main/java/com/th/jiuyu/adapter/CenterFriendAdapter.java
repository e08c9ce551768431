/*
 * Binds each WechatFriendBean row with its signature, user name and avatar; the avatar loads with
 * the application context and a default-avatar placeholder. The public type field decides whether
 * the delete icon shows. The delete icon and the whole row are registered as child click views, so
 * clicks come back through the adapter's child-click listener.
 */
package com.th.jiuyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.application.App;
import com.th.jiuyu.bean.WechatFriendBean;
import com.th.jiuyu.utils.GlideUtils;

import org.jetbrains.annotations.NotNull;

public class CenterFriendAdapter extends BaseQuickAdapter<WechatFriendBean, BaseViewHolder> {
    /**
     * Defaults to 0, which hides the delete icon. Rows already on screen keep their old state
     * until the adapter rebinds them after type changes.
     */
    public int type;
    public CenterFriendAdapter() {
        super(R.layout.item_center_friend);
        addChildClickViewIds( R.id.img_friend_del,R.id.friend_item_layout);

    }



    @Override
    protected void convert(@NotNull BaseViewHolder helper, WechatFriendBean friendBean) {
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        ImageView avtar = helper.getView(R.id.img_head);
        ImageView img_friend_del = helper.getView(R.id.img_friend_del);
        TextView tv_autograph = helper.getView(R.id.tv_autograph);
        tv_autograph.setText(friendBean.getAutograph());
        tv_nickname.setText(friendBean.getUserName());
        GlideUtils.load(App.instance(), friendBean.getHeadImg(), avtar,new RequestOptions().placeholder(R.drawable.ease_default_avatar));

        // Visibility is set both ways on every bind, so a recycled row never keeps the icon from
        // an earlier mode; only type 1 shows it.
        if(type==1){
            img_friend_del.setVisibility(View.VISIBLE);
        }else {
            img_friend_del.setVisibility(View.GONE);
        }
    }
}
