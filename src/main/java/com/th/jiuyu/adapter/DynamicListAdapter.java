/*
 * Renders a feed of DynamicBean posts with BaseQuickAdapter, one item_dynamic row per post, with
 * load-more support. convert fills each row from the bean: avatar, nickname, optional text, a
 * nine-image grid, optional location, relative release time, distance, gender and age, like and
 * comment counts, follow state, certification label and VIP badge. Each optional view is set both
 * ways on every bind, because rows are recycled and would otherwise keep a previous post's state.
 * Taps on like, comment, share, follow and avatar are registered as child clicks for the owning
 * screen to handle.
 */
package com.th.jiuyu.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.application.App;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.TimeUtil;
import com.th.jiuyu.view.ninegridview.NineGridView;
import com.th.jiuyu.view.ninegridview.NineGridViewClickAdapter;

public class DynamicListAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> implements LoadMoreModule {

    public DynamicListAdapter() {
        super(R.layout.item_dynamic);
        // Registers these five views so that the child-click listener set by the caller receives
        // taps on them together with the row position.
        addChildClickViewIds(R.id.tv_like, R.id.tv_comment, R.id.img_share, R.id.img_follow,R.id.img_head);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_head);
        // The avatar is requested at 100x100 with the default avatar as placeholder.
        // App.instance() is used as the Glide context instead of the row's own context.
        GlideUtils.load(App.instance(), item.getPicture(), imageView, new RequestOptions().override(100, 100).placeholder(R.drawable.ease_default_avatar));
        holder.setText(R.id.tv_nickname, item.getNickName());

        // Empty content hides the text view entirely, so the row shows no blank line.
        if (StringUtil.isEmpty(item.getContent())) {
            holder.setGone(R.id.tv_content, true);
        } else {
            holder.setGone(R.id.tv_content, false);
            holder.setText(R.id.tv_content, item.getContent());
        }

        NineGridView nineGridView = (NineGridView) holder.getView(R.id.ninegridview);
        // A new NineGridViewClickAdapter is built on every bind, so the grid shows this post's
        // pictures and not those of a recycled row.
        nineGridView.setAdapter(new NineGridViewClickAdapter(getContext(), item.getPictureList(),1));

        String address = item.getAddress();
        // The location text and its separator dot are shown or hidden together.
        if (!StringUtil.isEmpty(address)) {
            holder.setText(R.id.tv_location, address);
            holder.setGone(R.id.tv_location, false);
            holder.setGone(R.id.view_point, false);
        } else {
            holder.setGone(R.id.tv_location, true);
            holder.setGone(R.id.view_point, true);
        }

        // TimeUtil parses the release time string to a Date and turns it into relative text, which
        // is then followed by the word for published.
        holder.setText(R.id.tv_time, TimeUtil.getTimeFormatText(TimeUtil.StringToDate(item.getReleaseTime()))+"发布");
        // Mil is inserted as-is between the distance words, e.g. mil 3.2 gives 距我3.2千米.
        holder.setText(R.id.tv_distance, "距我"+item.getMil()+"千米");
        setGender(holder, item);
        // Concatenating with "" turns the number into text, so the string overload of setText is
        // used instead of the int resource-id overload.
        holder.setText(R.id.tv_age, "" + item.getAge());


        TextView tvLike = (TextView) holder.getView(R.id.tv_like);

        // Null, empty or "0" counts as not liked, and any other value shows the liked icon. Follow
        // state below uses the same rule.
        if(StringUtil.isEmpty(item.getFabulous())||"0".equals(item.getFabulous())){
            setLike(tvLike,R.drawable.dynamic_unlike);
        }else {
            setLike(tvLike,R.drawable.dynamic_liked);
        }

        // The counts are turned into text the same way as age, so they are not read as resource
        // ids.
        holder.setText(R.id.tv_like, "" + item.getLikeCount());
        holder.setText(R.id.tv_comment, "" + item.getCommentCount());

        if(StringUtil.isEmpty(item.getFollow())||"0".equals(item.getFollow())){
            holder.setImageResource(R.id.img_follow,R.drawable.dynamic_unfollow);
        }else {
            holder.setImageResource(R.id.img_follow,R.drawable.dynamic_follow);
        }

        // 自己发布的动态不显示关注按钮
        String id = SPUtils.getString("id");
        // The stored "id" is compared with the post's author. An empty stored id always shows the
        // follow button.
        // The button and its word go together in their parent.
        View follow = (View) holder.getView(R.id.img_follow).getParent();
        if(!StringUtil.isEmpty(id)&&id.equals(item.getUserId())){
            follow.setVisibility(View.GONE);
        }else {
            follow.setVisibility(View.VISIBLE);
        }

        /**
         * 是否显示认证
         */
        if (item.getCanVip() == 0) {
            // Only canVip 0 removes the certification label; any other value shows it.
            holder.setGone(R.id.tv_label,true);
        } else {
            holder.setVisible(R.id.tv_label,true);
        }

        //判断是否是vip 是否显示
        if (TimeUtil.compareDate(item.getVipExpirationTime())) {
            // TimeUtil.compareDate on the expiry time string decides the badge: true shows it and
            // false removes it.
            holder.setVisible(R.id.img_vip, true);
        } else {
            holder.setGone(R.id.img_vip, true);
        }


    }

    /**
     * Sets the drawable's bounds to its minimum size, because setCompoundDrawables draws with
     * whatever bounds the drawable already has. The icon goes on the left of the count.
     */
    private void setLike(TextView tvLike,int resId) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 性别 年龄
     *
     * @param holder
     * @param item
     */
    private void setGender(BaseViewHolder holder, DynamicBean item) {
        // A null gender returns early and leaves the icon and background from the row's previous
        // bind. Only "2" picks the woman icon with the btn_condition_choose background; every
        // other non-null value gets the man style.
        if (item.getGender() == null) return;
        if (item.getGender().equals("2")) {
            holder.setImageResource(R.id.img_sex,R.drawable.dynamic_woman);
            holder.setBackgroundResource(R.id.ll_age,R.drawable.btn_condition_choose);
        } else {
            holder.setImageResource(R.id.img_sex,R.drawable.dynamic_man);
            holder.setBackgroundResource(R.id.ll_age,R.drawable.btn_blue_round22dp);
        }
    }
}
