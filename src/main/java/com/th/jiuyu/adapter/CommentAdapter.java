/*
 * Binds each CommentBean into item_comment_v with an avatar, nickname, review content and review
 * time; the adapter supports load-more paging. The review time is shown exactly as the server
 * string, with no formatting.
 */
package com.th.jiuyu.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.CommentBean;
import com.th.jiuyu.utils.GlideUtils;

import org.jetbrains.annotations.NotNull;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter() {
        super(R.layout.item_comment_v);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CommentBean commentBean) {
        // The default avatar shows while the picture loads.
        GlideUtils.load(getContext(), commentBean.getPicture(), helper.getView(R.id.img_head),
                new RequestOptions().placeholder(R.drawable.ease_default_avatar));
        helper.setText(R.id.tv_nickname, commentBean.getNickName());
        helper.setText(R.id.tv_content, commentBean.getReviewContent());
        helper.setText(R.id.tv_time, commentBean.getReviewTime());
    }
}
