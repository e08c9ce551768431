/*
 * Binds each CommentBean into a dynamic-comment row with an avatar, a gender badge with age, the
 * content and a relative time. A location line with distance is added when an address exists. The
 * avatar is a child click view, and the adapter supports load-more paging.
 */
package com.th.jiuyu.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.CommentBean;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.TimeUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> implements LoadMoreModule {

    public CommentListAdapter() {
        super(R.layout.item_dynamic_comment);
        addChildClickViewIds( R.id.img_head);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CommentBean commentBean) {
        GlideUtils.load(getContext(), commentBean.getPicture(), helper.getView(R.id.img_head),
                new RequestOptions().placeholder(R.drawable.ease_default_avatar).override(100,100));
        helper.setText(R.id.tv_nickname, commentBean.getNickName());
        // Gender 2 gets the woman icon and its background; every other value, including unknown
        // ones, falls through to the man icon.
        if (commentBean.getGender()==2){
            helper.setBackgroundResource(R.id.ll_age,R.drawable.btn_condition_choose);
            helper.setImageResource(R.id.img_sex,R.drawable.dynamic_woman);
        }else {
            helper.setBackgroundResource(R.id.ll_age,R.drawable.btn_blue_round22dp);
            helper.setImageResource(R.id.img_sex,R.drawable.dynamic_man);
        }
        helper.setText(R.id.tv_age, ""+commentBean.getAge());
        helper.setText(R.id.tv_content, commentBean.getReviewContent());
        // A new formatter is built on each bind. With a ParsePosition, parse returns null instead
        // of throwing when the text does not match yyyy-MM-dd HH:mm, and that Date goes to
        // TimeUtil for the relative text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = simpleDateFormat.parse(commentBean.getReviewTime(), pos);
        helper.setText(R.id.tv_time, TimeUtil.getTimeFormatText(strtodate));
        // An empty address hides the whole location group. Otherwise it shows the address and the
        // getMil value followed by 千米.
        if (StringUtil.isEmpty(commentBean.getAddress())){
            helper.setGone(R.id.location_group,true);
        }else {
            helper.setGone(R.id.location_group,false);
            helper.setText(R.id.tv_location, commentBean.getAddress());
            helper.setText(R.id.tv_distance, "距我"+commentBean.getMil()+"千米");
        }
    }
}
