/*
 * Shows picked LocalMedia images in a grid, each with a delete icon whose taps go to the adapter's
 * child-click listener.
 */
package com.th.jiuyu.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.th.jiuyu.R;

public class AgreementAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public AgreementAdapter() {
        super(R.layout.gv_filter_image);
        addChildClickViewIds(R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalMedia item) {
        baseViewHolder.setVisible(R.id.iv_del, true);
        String path = "";
        // Picks the path to show: an item that is cut but not compressed uses its cut path, any
        // compressed item uses its compressed path, and an untouched item uses its original path.
        if (item.isCut() && !item.isCompressed()) {
            // 裁剪过
            path = item.getCutPath();
        } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = item.getCompressPath();
        } else {
            // 原图
            path = item.getPath();
        }
        ImageView imageView = baseViewHolder.getView(R.id.fiv);
        String pictureType = path;
        // Only an untouched item whose path is a content URI is loaded through Uri.parse; cut or
        // compressed files are loaded from their path string.
        final boolean isHttp = PictureMimeType.isContent(pictureType) && !item.isCut() && !item.isCompressed();
        RequestBuilder builder = null;
        if (isHttp){
            builder    = Glide.with(getContext()).load(Uri.parse(pictureType)).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
        }else {
            builder = Glide.with(getContext()).load(path).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        // Both branches center-crop, show a colour placeholder and cache to disk with
        // DiskCacheStrategy.ALL, so the target is set once here.
        builder.into(imageView);

    }
}
