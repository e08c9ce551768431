/*
 * Multi-select list of PeopleBean rows. Each row shows a name, avatar, city, age with the 岁 suffix
 * and height in cm. The select icon is set from selectIdList, which holds acId values as strings;
 * taps on the icon arrive as child clicks.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.application.App;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.utils.GlideUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ChooseFriendsAdapter extends BaseQuickAdapter<PeopleBean, BaseViewHolder> {
    /**
     * Ids are stored as strings, so each person's acId is turned into a string (acId + "") before
     * contains is checked.
     */
    public List<String> selectIdList;

    public ChooseFriendsAdapter() {
        super(R.layout.item_choose_friends);
        addChildClickViewIds( R.id.img_select);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PeopleBean peopleBean) {
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        ImageView avtar = helper.getView(R.id.img_head);
        ImageView img_select = helper.getView(R.id.img_select);

        TextView tv_city = helper.getView(R.id.tv_city);
        TextView tv_age = helper.getView(R.id.tv_age);
        TextView tv_height = helper.getView(R.id.tv_height);

        tv_nickname.setText(peopleBean.getUserName());
        GlideUtils.load(App.instance(), peopleBean.getHeadImg(), avtar,new RequestOptions().placeholder(R.drawable.ease_default_avatar));

        tv_city.setText(peopleBean.getCity());
        tv_age.setText(peopleBean.getAge()+"岁");
        tv_height.setText(peopleBean.getHeight()+"cm");

        // When the list is null or empty the icon is not touched. A recycled row then keeps
        // whatever selected state and image it last had.
        if(selectIdList!=null&&selectIdList.size()>0){
            if(selectIdList.contains( peopleBean.getAcId()+"")){
                img_select.setSelected(true);
                img_select.setImageResource(R.drawable.bar_select);
            }else {
                img_select.setSelected(false);
                img_select.setImageResource(R.drawable.bar_unselect);
            }
        }

    }
}
