/*
 * Lists PeopleBean users in item_peoplelist rows with load-more support. convert loads the avatar
 * and sets name, distance, city, age, height and the optional current thought. setLable switches
 * the certification label and the VIP badge on or off.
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

public class FollowAdapter extends BaseQuickAdapter<PeopleBean, BaseViewHolder> implements LoadMoreModule {

    public FollowAdapter() {
        super(R.layout.item_peoplelist);
    }

    @Override
    protected void convert(BaseViewHolder holder, PeopleBean item) {

        ImageView imageView = (ImageView) holder.getView(R.id.img_head);
        // The default avatar is shown while loading, so a recycled row does not show another
        // user's face.
        GlideUtils.load(App.instance(), item.getHeadImg(), imageView, new RequestOptions().placeholder(R.drawable.ease_default_avatar));

        setLable(holder, item);

        holder.setText(R.id.tv_nickname, item.getUserName());
        // Values are joined as text with their units, e.g. mil 1.5 gives 距我1.5千米, and age 25 gives
        // 25岁.
        holder.setText(R.id.tv_location, "距我" + item.getMil() + "千米");

        holder.setText(R.id.tv_city, item.getCity());
        holder.setText(R.id.tv_age, item.getAge() + "岁");
        holder.setText(R.id.tv_height, item.getHeight() + "cm");

        // When think is empty, tv_think is cleared.
        if (!StringUtil.isEmpty(item.getThink())) {
            // The prefix is added only when there is a thought, so no bare label is shown.
            holder.setText(R.id.tv_think, "此刻想法：" + item.getThink());
        } else {
            holder.setText(R.id.tv_think, "");
        }
    }

    /**
     * 是否显示认证
     *
     * @param holder
     * @param item
     */
    private void setLable(BaseViewHolder holder, PeopleBean item) {
        // canVip 0 removes the label and any other value shows it. Both the label and the badge
        // are set in both directions, so recycled rows do not keep a previous user's state.
        if (item.getCanVip() == 0) {
            holder.setGone(R.id.tv_label, true);
        } else {
            holder.setVisible(R.id.tv_label, true);
        }

        //判断是否是vip 是否显示
        if (TimeUtil.compareDate(item.getVipExpirationTime())) {
            holder.setVisible(R.id.img_vip, true);
        } else {
            holder.setGone(R.id.img_vip, true);
        }
    }
}
