/*
 * Binds bar listings into rows. Each row has a rounded cover image, a star rating from a grade
 * string, counts, average price, hot points, skills and distance. When the bar has tags, they
 * appear as a one-line expandable text. The list supports load-more through LoadMoreModule.
 */
package com.th.jiuyu.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.application.App;
import com.th.jiuyu.bean.BarBean;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.ScreenUitl;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.view.ExpandableTextView;

public class BarListAdapter extends BaseQuickAdapter<BarBean, BaseViewHolder> implements LoadMoreModule {

    public BarListAdapter() {
        super(R.layout.item_bar_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BarBean item) {
        ImageView imgBar = helper.getView(R.id.img_bar);
        // Decodes at 300x300, center-crops and rounds the corners by 6dp; a thumbnail at 0.2 size
        // shows first, then the image cross-fades in.
        RequestOptions options = new RequestOptions().override(300, 300).placeholder(R.drawable.ic_placeholder);
        options.transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(getContext(), 6)));
        Glide.with(getContext())
                .load(item.getImg())
                .apply(options)
                .thumbnail(0.2f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgBar);
        helper.setText(R.id.tv_name, item.getDeptName());
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        // The grade arrives as a string: an empty one gives 0 stars, and anything else is parsed
        // with Float.valueOf, which throws NumberFormatException on text that is not a number.
        if (!StringUtil.isEmpty(item.getGrade())) {
            ratingBar.setRating(Float.valueOf(item.getGrade()));
        } else {
            ratingBar.setRating(0f);
        }
        helper.setText(R.id.tv_commnet_count, item.getTotalComment() + "条评论 >");
        helper.setText(R.id.tv_price, "平均消费 ¥" + item.getPrice());
        // Appending "" turns the number into a CharSequence, so setText shows it as text and does
        // not look it up as a string resource id.
        helper.setText(R.id.tv_hot_point, item.getHotPoint() + "");
        helper.setText(R.id.business_label, item.getNameSkills());
        // The distance is shown as given, with a kilometre label around it, for example 1.5
        // becomes 距我1.5千米.
        helper.setText(R.id.tv_distance, "距我" + item.getMileage() + "千米");
        // Rows without tags hide tv_content entirely; rows with tags get a one-line expandable
        // text whose width is the screen width minus 28dp.
        if (StringUtil.isEmpty(item.getDeptTags())) {
            helper.setGone(R.id.tv_content, true);
        } else {
            helper.setVisible(R.id.tv_content, true);
            ExpandableTextView tvContent = helper.getView(R.id.tv_content);
            int width = ScreenUitl.getScreenWidth(App.instance()) - ScaleUtil.dp2px(App.instance(), 28);
            tvContent.initWidth(width);
            tvContent.setMaxLines(1);
            tvContent.setHasAnimation(true);
            tvContent.setCloseInNewLine(true);
            tvContent.setOpenSuffixColor(Color.parseColor("#666666"));
            tvContent.setCloseSuffixColor(Color.parseColor("#666666"));
            tvContent.setOriginalText(item.getDeptTags());
        }
    }
}
