/*
 * Binds each DynamicBean row of a paging list to the item_video_list layout by loading only its
 * cover image into img_cover. Implementing LoadMoreModule turns on the base adapter's load-more
 * support for appending further pages.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.utils.ScaleUtil;

public class VideoListAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> implements LoadMoreModule {

    public VideoListAdapter() {
        super(R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageView view = (ImageView) helper.getView(R.id.img_cover);
        // CenterCrop runs before RoundedCorners, so the 6 dp radius (converted to pixels for this
        // screen) rounds the corners of the already cropped bitmap rather than of the source
        // image.
        Glide.with(getContext()).load(item.getCoverImg())
                .apply(new RequestOptions().transform(new CenterCrop()
                        , new RoundedCorners(ScaleUtil.dp2px(getContext(), 6)))
                ).into(view);
    }
}
