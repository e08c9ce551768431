/*
 * Binds the photos of an album into grid cells that change with the edit or view mode and with the
 * owner's gender. In edit mode each cell shows a set button. In view mode it shows a marker that
 * depends on the photo's look flag. Every photo is loaded with Glide as a rounded 300x300 image.
 */
package com.th.jiuyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.PhotoListBean;
import com.th.jiuyu.utils.ScaleUtil;

/**
 *
 * CLASS 相册列表展示
 *
 */
public class AlbumListAdapter extends BaseQuickAdapter<PhotoListBean.PhotoBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * Set to 1 in the constructor; convert treats every value other than 1 as view mode.
     */
    public int type;//1-编辑，2-查看
    /**
     * Compared with the string "2" to choose the set button's background; it starts as "2".
     */
    public String gender;

    public AlbumListAdapter() {
        super(R.layout.item_photo);
        type = 1;
        gender = "2";
        // Taps on the photo and on the set button both reach the adapter's child-click listener.
        addChildClickViewIds(R.id.img_photo, R.id.photo_more_set);
    }


    @Override
    protected void convert(BaseViewHolder holder, PhotoListBean.PhotoBean photoBean) {
        ImageView imgPhoto =  holder.getView(R.id.img_photo);//照片
        RelativeLayout photoSetLayout = holder.getView(R.id.photo_set_layout);
        LinearLayout snatLayout =  holder.getView(R.id.snat_layout);
        TextView setText =  holder.getView(R.id.photo_more_set);


        //设置


        if (type == 1) {
            // Edit mode hides snat_layout and shows the set layout; its background is
            // btn_condition_choose when gender is "2" and btn_blue_round22dp otherwise.
            snatLayout.setVisibility(View.GONE);
            photoSetLayout.setVisibility(View.VISIBLE);

            if ("2".equals(gender)) {
                setText.setBackgroundResource(R.drawable.btn_condition_choose);
            } else {
                setText.setBackgroundResource(R.drawable.btn_blue_round22dp);
            }
        } else {
            // This VISIBLE is overridden just below, so in view mode snat_layout shows only when
            // getLook() returns 1.
            snatLayout.setVisibility(View.VISIBLE);
            photoSetLayout.setVisibility(View.GONE);



            if (photoBean.getLook() == 1) {
                snatLayout.setVisibility(View.VISIBLE);
            } else {
                snatLayout.setVisibility(View.GONE);
            }
        }


        // Decodes at 300x300, center-crops and then rounds the corners by 6dp; a half-size
        // thumbnail is shown first and the full image cross-fades in.
        RequestOptions options = new RequestOptions().override(300 , 300).placeholder(R.drawable.ic_placeholder);
        options.transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(getContext(),6)));
        Glide.with(getContext())
                .load(photoBean.getPhoto())
                .apply(options)
                .thumbnail(0.5f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgPhoto);
    }
}
