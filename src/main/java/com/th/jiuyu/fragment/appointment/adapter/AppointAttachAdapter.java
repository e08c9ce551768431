/*
 * Turns each attachment of an appointment into a square tile with rounded corners, sized to about
 * a third of the screen width given at construction. Glide loads the preview image into the tile.
 * A video entry also shows a play icon that opens the video player with the entry's URL and
 * preview cover. An image entry opens the preview screen with its position and the whole list as
 * JSON.
 */
package com.th.jiuyu.fragment.appointment.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BusinessVideoPlayActivity;
import com.th.jiuyu.activity.nearbyappoint.AppointPreviewActivity;
import com.th.jiuyu.activity.nearbyappoint.bean.Attachments;
import com.th.jiuyu.activity.nearbyappoint.bean.ExtraAttachment;
import com.th.jiuyu.utils.DensityUtils;
import com.th.jiuyu.utils.ScaleUtil;

public class AppointAttachAdapter extends BaseQuickAdapter<Attachments, BaseViewHolder> {

    /**
     * Screen width that sets the tile size, in the same units as the 20dp margin subtracted from
     * it.
     */
    private final int screenWidth;

    public AppointAttachAdapter(int screenWidth) {
        super(R.layout.appoint_list_item_attach_item);
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, Attachments item) {
        ImageView img_attach = helper.getView(R.id.img_attach);
        // Tile side is a third of screenWidth less the converted 20dp margin; e.g. screenWidth
        // 1080 with a 60-pixel margin gives 360 - 60 = 300.
        int width = screenWidth / 3 - DensityUtils.dip2px(helper.itemView.getContext(), 20);
        // Glide decodes to exactly width x width, crops to fill the square, then rounds the
        // corners by 6dp, so the rounding applies to the cropped square.
        RequestOptions options = new RequestOptions()
                .override(width, width)
                .placeholder(R.drawable.ic_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(helper.itemView.getContext(), 6)));

        // The view is resized to the same square so its bounds match the decoded bitmap and tiles
        // line up in the strip.
        ViewGroup.LayoutParams lp = img_attach.getLayoutParams();
        lp.width = width;
        lp.height = width;
        img_attach.setLayoutParams(lp);


        // thumbnail(0.2f) shows a 20% scale load first; DiskCacheStrategy.ALL keeps both the
        // source and the transformed result; the later placeholder call takes effect over the
        // drawable set in options.
        Glide.with(helper.itemView.getContext())
                .load(item.getPreviewUrl())
                .apply(options)
                .thumbnail(0.2f)
                // 过渡效果
                .transition(DrawableTransitionOptions.withCrossFade())
                // 占位符
                .placeholder(R.color.app_color_f6)
                // 缓存策略
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img_attach);

        ImageView iv_video = helper.getView(R.id.iv_video);
        // Hidden first because rows are recycled; a tile reused from a video entry would otherwise
        // keep its play icon.
        iv_video.setVisibility(View.GONE);
        // Only the exact strings VIDEO and IMAGE get a click action here; any other type shows the
        // image only.
        if (item.getType().equals("VIDEO")) {
            iv_video.setVisibility(View.VISIBLE);
            iv_video.setOnClickListener(v -> {
                // The play icon, not the image, takes the click, passing the full URL plus the
                // preview URL as cover.
                helper.itemView.getContext().startActivity(
                        new Intent(helper.itemView.getContext(), BusinessVideoPlayActivity.class)
                                .putExtra("url", item.getUrl())
                                .putExtra("cover", item.getPreviewUrl())
                );
            });
        } else if (item.getType().equals("IMAGE")) {
            img_attach.setOnClickListener(v -> {
                Intent it = new Intent(helper.itemView.getContext(), AppointPreviewActivity.class);
                // The position is read at click time, so it is the adapter position at that
                // moment.
                it.putExtra("position", helper.getAdapterPosition());

                ExtraAttachment exa = new ExtraAttachment();
                // The whole current list, not just the clicked item, is wrapped and sent as a Gson
                // JSON string in the data extra.
                exa.setDatas(getData());

                it.putExtra("data", new Gson().toJson(exa));
                helper.itemView.getContext().startActivity(it);
            });
        }
    }
}
