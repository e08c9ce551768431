/*
 * Shows a read-only grid of attachment images from path strings and opens a full-screen preview on
 * tap. Each row loads its path through Glide with the same 300x300 rounded, center-cropped styling
 * used when attaching files. It hides the row's video marker. A tap passes the tapped position and
 * the whole path list to PicturePreviewActivity.
 */
package com.th.jiuyu.activity.invoice.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.PicturePreviewActivity;
import com.th.jiuyu.utils.ScaleUtil;

import java.util.ArrayList;

public class InvoiceShowAttachAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InvoiceShowAttachAdapter() {
        super(R.layout.appoint_list_item_attach_item);
    }
    @Override
    protected void convert(BaseViewHolder holder, String path) {
        ImageView imageView = holder.getView(R.id.img_attach);
        // The corner radius is converted from 6dp to pixels with the item's context, so it looks
        // the same at any screen density.
        RequestOptions options = new RequestOptions().override(300, 300)
                .placeholder(R.drawable.ic_placeholder).transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(holder.itemView.getContext(),6)));
        RequestBuilder<Drawable> imgUrl = Glide.with(holder.itemView.getContext()).load(path).apply(options)
                .thumbnail(0.2f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

            imgUrl.into(imageView);
        // This layout is shared with other lists, and attachments here are always images, so the
        // video marker is always hidden.
        holder.getView(R.id.iv_video).setVisibility(View.GONE);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), PicturePreviewActivity.class);
            // The position is read at tap time, which keeps it correct if rows moved after
            // binding.
            intent.putExtra("position", holder.getAdapterPosition());
            // The cast requires the adapter's data to be an ArrayList at runtime; any other List
            // type throws ClassCastException when an image is tapped.
            ArrayList<String> al = (ArrayList<String>) getData();
            intent.putExtra("data", al);
            holder.itemView.getContext().startActivity(intent);
        });
    }
}
