/*
 * Binds bar comments into rows. Each row has the commenter's avatar and name, an image grid,
 * expandable text of at most three lines and a date. Tapping the avatar opens that user's home
 * page.
 */
package com.th.jiuyu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.application.App;
import com.th.jiuyu.bean.BarCommentBean;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.ScreenUitl;
import com.th.jiuyu.view.ExpandableTextView;
import com.th.jiuyu.view.ninegridview.NineGridView;
import com.th.jiuyu.view.ninegridview.NineGridViewClickAdapter;

public class BarCommentAdapter extends BaseQuickAdapter<BarCommentBean, BaseViewHolder> implements LoadMoreModule {

    public BarCommentAdapter() {
        super(R.layout.item_bar_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, BarCommentBean item) {
        ImageView imgHead = helper.getView(R.id.img_head);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.em_default_avatar).override(300, 300);
        // Glide is given the application instance here rather than the adapter's context; a
        // default avatar and a 300x300 override are applied.
        GlideUtils.load(App.instance(), item.getCustomerImg(), imgHead, requestOptions);
        helper.setText(R.id.tv_name, item.getCustomerName());
        NineGridView nineGridView = helper.getView(R.id.ninegridview);
        // A new grid adapter is built on every bind, so a recycled row shows only the current
        // comment's images.
        NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(getContext(), item.getImgs(), 1);
        nineGridView.setAdapter(nineGridViewClickAdapter);
        ExpandableTextView tvContent = helper.getView(R.id.tv_content);
        // Text width is the screen width minus 86dp. For example, a 1080px screen at 3x density
        // gives 1080 - 258 = 822px. All settings are applied before setOriginalText receives the
        // content.
        int width = ScreenUitl.getScreenWidth(App.instance()) - ScaleUtil.dp2px(App.instance(), 86);
        tvContent.initWidth(width);
        tvContent.setMaxLines(3);
        tvContent.setHasAnimation(true);
        tvContent.setCloseInNewLine(true);
        tvContent.setOpenSuffixColor(Color.parseColor("#8E00BA"));
        tvContent.setCloseSuffixColor(Color.parseColor("#8E00BA"));
        tvContent.setOriginalText(item.getContent());
        helper.setText(R.id.tv_time, item.getCreateDate());
        // The listener is replaced on each bind, so it always carries the current item's user id.
        // getContext() is cast to Activity, so the adapter must be attached within an Activity.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePageActivity.start((Activity) getContext(), 2, item.getUserId());
            }
        });
    }

}
