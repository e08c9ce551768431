/*
 * Shows a list of image URL strings in item_merchant_pic. Each image loads through GlideUtils with
 * a placeholder, a center crop and 6 dp rounded corners.
 */
package com.th.jiuyu.adapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.ScaleUtil;

import org.jetbrains.annotations.NotNull;

public class BusinessPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BusinessPicAdapter() {
        super(R.layout.item_merchant_pic);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String url) {
        // RoundedCorners takes pixels, so the 6 dp radius is converted for the device density on
        // each bind, after CenterCrop has filled the view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder)
                .transform(
                        new CenterCrop(), // 裁剪
                        new RoundedCorners(ScaleUtil.dp2px(getContext(), 6)) // 圆角（传入像素值）
                );
        GlideUtils.load(getContext(), url, helper.getView(R.id.img_pic), options);
    }
}
