/*
 * Fills a nearby-people row from a PeopleBean: the avatar through GlideUtils, the label and VIP
 * badges, then name, distance, city, age, height, an optional thought line and a gender icon. Each
 * optional view is set in both its shown and hidden branch on every bind, so a recycled row does
 * not carry over the previous person's badges or thought.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.application.App;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.TimeUtil;

public class PeopleNearByAdapter extends BaseQuickAdapter<PeopleBean, BaseViewHolder> implements LoadMoreModule{

    public PeopleNearByAdapter() {
        super(R.layout.item_peoplelist);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleBean item) {
        ImageView imageView = helper.getView(R.id.img_head);
        GlideUtils.load(App.instance(), item.getHeadImg(), imageView, new RequestOptions().placeholder(R.drawable.ease_default_avatar));

        setLable(helper, item);
        helper.setText(R.id.tv_nickname, item.getUserName());
        // getMil is printed as-is between "距我" and "千米", so any rounding depends on the value the
        // bean returns.
        helper.setText(R.id.tv_location, "距我"+item.getMil()+"千米");
        helper.setText(R.id.tv_city,item.getCity());
        helper.setText(R.id.tv_age,item.getAge()+"岁");
        helper.setText(R.id.tv_height,item.getHeight()+"cm");

        if(!StringUtil.isEmpty(item.getThink())){
            // A thought beginning with this fixed question is hidden just like an empty one. Any
            // other non-empty thought is shown after the "此刻想法：" prefix.
            if(item.getThink().startsWith("爱一个人意味着什么呢？")){
                helper.setGone(R.id.tv_think, true);
            }else{
                helper.setGone(R.id.tv_think, false);
                helper.setText(R.id.tv_think, "此刻想法："+item.getThink());
            }
        }else{
            helper.setGone(R.id.tv_think, true);
        }
        // Only the value 2 selects the female icon and background. Every other value, including 0,
        // gets the male style.
        int gender = item.getGender();//2-女
        helper.setVisible(R.id.img_sex, true)
                .setImageResource(R.id.img_sex, gender == 2 ? R.drawable.dynamic_woman : R.drawable.dynamic_man)
                .setBackgroundResource(R.id.img_sex, gender == 2 ? R.drawable.btn_condition_choose : R.drawable.btn_blue_round22dp);

    }

    private void setLable(BaseViewHolder helper, PeopleBean item){
        // A canVip of 0 hides the label and any other value shows it. The VIP icon is decided
        // separately, shown only when TimeUtil.compareDate returns true for the expiration time.
        if(item.getCanVip() == 0){
            helper.setGone(R.id.tv_label, true);
        }else{
            helper.setVisible(R.id.tv_label, true);
        }
        if(TimeUtil.compareDate(item.getVipExpirationTime())){
            helper.setVisible(R.id.img_vip, true);
        }else{
            helper.setGone(R.id.img_vip, true);
        }
    }

}
