/*
 * Shows media picked through PictureSelector as a grid, with an add cell at the end while fewer
 * than selectMax items are held. getItemCount adds one slot below the limit, and isShowAddItem
 * marks the slot at index list.size() as that cell. onBindViewHolder turns each slot into either
 * the add button or a picture cell with a delete button. Deleting through the cell button or
 * through delete() removes the item from the list and notifies the RecyclerView; remove() only
 * changes the list. After setList the adapter holds the caller's own list, so both sides see the
 * same edits.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.th.jiuyu.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9 items. Once the cap is reached, the add cell is dropped.
     */
    private int selectMax = 9;

    /**
     * 点击添加图片跳转
     */

    private AddPicClickListener mOnAddPicClickListener;

    public interface AddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, AddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }


    /**
     *
     * 刪除一張
     * @param pos
     */
    public void delete(int pos) {
        try {
            // Guards against NO_POSITION and positions past the end. The range-changed call
            // rebinds the later cells so their positions match again. Any exception is caught and
            // printed.
            if (RecyclerView.NO_POSITION != pos&&list.size() > pos) {
                list.remove(pos);
                notifyItemRemoved(pos);
                notifyItemRangeChanged(pos, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object without notifying, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Returns a new empty list when the field is null, so callers need no null check.
     */
    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Removes the item without notifying the RecyclerView. An out-of-range position makes
     * List.remove throw.
     */
    public void remove(int position) {
        if (list != null) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, four items give five cells, the last being the add cell. Nine
        // items give nine cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to list.size() is the add cell, and that position exists only
        // when getItemCount added the extra slot.
        if (isShowAddItem(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout, and binding decides what is shown.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView mAddWord;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            mAddWord = view.findViewById(R.id.tv_add_word);
        }
    }

    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The add cell shows the add image and word and sends taps to the add listener. It hides
        // the delete button's parent with INVISIBLE, so the cell keeps its size.
        if (type == TYPE_ADD) {
            holder.mImg.setImageResource(R.drawable.ic_add_image);
            holder.mAddWord.setVisibility(View.VISIBLE);
            holder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            ((View) holder.mIvDel.getParent()).setVisibility(View.INVISIBLE);
        } else {
            // The word is hidden and the delete container shown again, because this holder may
            // have been an add cell before.
            holder.mAddWord.setVisibility(View.GONE);
            ((View) holder.mIvDel.getParent()).setVisibility(View.VISIBLE);
            //删除一张
            holder.mIvDel.setOnClickListener(v -> {
                //点击删除按钮后对position进行处理
                int pos = holder.getAdapterPosition();
                // The position is read at tap time, because the position from binding can be stale
                // after earlier deletions. NO_POSITION means the row is already being removed.
                if (RecyclerView.NO_POSITION != pos && list.size() > pos) {
                    list.remove(pos);
                    notifyItemRemoved(pos);
                    notifyItemRangeChanged(pos, list.size());
                    // A full grid had no add cell; it comes back at the end.
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                }
            });
            if (list != null && list.size() != 0) {
                LocalMedia media = list.get(position);
                // Null media or an empty path returns before any image is loaded.
                if (media == null || TextUtils.isEmpty(media.getPath())) {
                    return;
                }
                String path = "";
                int chooseModel = media.getChooseModel();
                // Picks the file to show: cut only gives the cut path, any compressed item gives
                // the compressed path, and anything else gives the original. For example, an item
                // that is both cut and compressed fails the first test and passes the second, so
                // its compressed path is used.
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
                // Audio items get a fixed placeholder, because they have no picture to load.
                if (chooseModel == PictureMimeType.ofAudio()) {
                    holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
                } else {
                    // A content path is passed as a Uri only for untouched originals; cut or
                    // compressed outputs are passed as plain path strings. Both the source and the
                    // resized results are cached on disk.
                    Glide.with(holder.itemView.getContext())
                            .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
                                    Uri.parse(path) : path)
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.mImg);
                }

                //itemView 的点击事件
                if (mItemClickListener != null) {
                    // The position is read at tap time, as for delete. The listener is attached
                    // only if it was set when the row was bound.
                    holder.itemView.setOnClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(v, adapterPosition);
                    });
                }

            }
        }
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
