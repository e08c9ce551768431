/*
 * Shows the picked media as tiles, with one extra add tile at the end while fewer than selectMax
 * items are held. getItemCount adds that slot when there is room, and getItemViewType marks the
 * slot at index list.size() as the add tile. onBindViewHolder then binds either the add tile,
 * whose click calls AddPicClickListener, or a media tile with a delete button, a duration label
 * and an image loaded by Glide. Callers share the list through setList and getData. delete and the
 * tile's delete button notify the view when they change it; setList and remove do not, so callers
 * must refresh the view themselves.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;
import com.th.jiuyu.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessImgUploadAdapter extends RecyclerView.Adapter<BusinessImgUploadAdapter.ViewHolder> {
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 4. With 3 items the grid shows 4 cells (3 media plus the add tile); with 4 items
     * it shows only the 4 media tiles.
     */
    private int selectMax = 4;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private AddPicClickListener mOnAddPicClickListener;
    private OnDeleteListener onDeleteListener;

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * Skips NO_POSITION and stale indices. notifyItemRangeChanged rebinds the tiles after the
     * removed one, so their captured positions match the shifted list.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除接口
     */
    public interface OnDeleteListener {
        /**
         * 删除
         *
         * @param item 图片路径
         */
        void onDeleteClick(String item);
    }

    /**
     * 设置最多可选图片数量
     * @param maxSelectNum 最多可选数量
     */
    public void setSelectMax(int maxSelectNum) {
        this.selectMax = maxSelectNum;
    }

    /**
     * 点击添加图片跳转
     */
    public interface AddPicClickListener {
        void onAddPicClick();
    }

    /**
     * ItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.onDeleteListener = deleteListener;
    }

    public BusinessImgUploadAdapter(Context context, AddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list reference instead of copying it, so later changes either side
        // affect the other; nothing is redrawn until the caller notifies.
        this.list = list;
    }

    public List<LocalMedia> getData() {
        // A null list yields a new empty list, and additions to that returned list never reach the
        // adapter.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        if (list != null) {
            // An out-of-range position throws from List.remove. No notify call is made, so the
            // grid only changes after the caller refreshes it.
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile: list.size() + 1 while there is room, otherwise exactly
        // list.size().
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public BusinessImgUploadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; the add and media looks are set up entirely in
        // onBindViewHolder.
        View view = mInflater.inflate(R.layout.layout_business_pic, parent, false);
        BusinessImgUploadAdapter.ViewHolder viewHolder = new BusinessImgUploadAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断是否展示添加item
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        // Only the extra slot has position == size. When the list is full the count equals size,
        // so no position matches and no add tile appears.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final BusinessImgUploadAdapter.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ADD) {
            holder.mImg.setImageResource(R.drawable.business_upload);
            holder.mAddWord.setVisibility(View.VISIBLE);
            // The add tile's image is the only thing it listens on; the chooser is opened by
            // whoever supplied this listener.
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            ((View) holder.mIvDel.getParent()).setVisibility(View.INVISIBLE);
        } else {
            holder.mAddWord.setVisibility(View.GONE);
            ((View) holder.mIvDel.getParent()).setVisibility(View.VISIBLE);
            // The media is captured so the delete callback reports this item's path, even though
            // the index is read again at click time.
            LocalMedia media = list.get(position);
            holder.mIvDel.setOnClickListener(v -> {
                //如果已经不存这个数据了
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    if (onDeleteListener != null) {
                        onDeleteListener.onDeleteClick(media.getPath());
                    }
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                    // A full grid had no add tile; it comes back at the end.
                    if (list.size() == selectMax - 1) {
                        // With selectMax 4, deleting one of four leaves 3, so slot 3 is announced
                        // as inserted for the returning add tile.
                        notifyItemInserted(list.size());
                    }
                }
            });
            // A null item or empty path shows the example image, hides the delete button and
            // returns early. Such a tile gets no image load and no item click listener.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                holder.mImg.setImageResource(R.drawable.business_example);
                ((View) holder.mIvDel.getParent()).setVisibility(View.INVISIBLE);
                return;
            }
            int chooseModel = media.getChooseModel();
            String path = "";
            // Chooses the image file. Cut but not compressed uses the cut path, any compressed
            // item uses the compress path, and anything else uses the original path.
            // Cut-and-compressed already satisfies isCompressed, so it ends in the second branch.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            long duration = media.getDuration();
            // The duration label shows for video. The audio branch below forces it visible and
            // swaps the leading icon to the audio one.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                RequestBuilder<Drawable> requestBuilder;
                if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                    requestBuilder = Glide.with(holder.itemView.getContext())
                            .load(Uri.parse(path))
                            .centerCrop();
                } else {
                    requestBuilder = Glide.with(holder.itemView.getContext())
                            .load(path)
                            .centerCrop();
                }
                // DiskCacheStrategy.ALL caches both the source and the center-cropped result; the
                // colour placeholder fills the tile while loading.
                requestBuilder.placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The listener reads the position at click time so it reports the tile's current
                // index after deletions.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
        }
    }

    /**
     * Looks up the four child views once per inflated item so binding does no repeated
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;
        TextView mAddWord;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.imgview);
            mIvDel = (ImageView) view.findViewById(R.id.imgview1_clear);
            tvDuration = view.findViewById(R.id.tv_duration);
            mAddWord = view.findViewById(R.id.tv_add_word);
        }
    }
}
