/*
 * Binds each WineBean to a row showing its title, struck-through original price, discounted price,
 * selected quantity and thumbnail, with the add widget hidden.
 */
package com.th.jiuyu.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.utils.GlideUtils;

import java.util.Locale;

public class WineListAdapter extends BaseQuickAdapter<WineBean, BaseViewHolder> {

    public WineListAdapter() {
        super(R.layout.item_right_wine_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WineBean item) {
        TextView mTvPrice = helper.getView(R.id.tv_price);
        // setFlags replaces the paint's flags with strike-through alone, and it runs on every bind
        // because recycled rows reuse this TextView.
        mTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // %s inserts the price's string form unchanged after the yuan sign, so Locale.CHINA does
        // not alter its digits.
        mTvPrice.setText(String.format(Locale.CHINA, "¥%s", item.getPrice()));

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_eiscountPrice, String.format(Locale.CHINA, "¥%s", item.getEiscountPrice()))
                .setVisible(R.id.tv_count, true)
                .setText(R.id.tv_count, "x" + item.getSelectNum())
                .setVisible(R.id.car_addwidget, false);
        // The placeholder drawable shows until the thumbnail loads.
        GlideUtils.load(getContext(), item.getBriefPictureThumbnail(),
                (ImageView) helper.getView(R.id.img_head)
                , new RequestOptions().placeholder(R.drawable.ic_placeholder));
    }
}
