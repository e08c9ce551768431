/*
 * RecyclerView adapter for invoice attachment thumbnails, mixing remote entries (URL only) with
 * local ones (a LocalMedia from the picker). Up to selectMax tiles are shown, and while fewer are
 * present a trailing add tile calls AddPicClickListener. addList replaces all local entries with a
 * new picker result and keeps remote ones. canAddCount and getRemoteSize tell the caller how many
 * local picks still fit. preData flattens the entries into path strings in display order.
 * Deletions happen either through the per-tile delete icon or through delete/remove.
 */
package com.th.jiuyu.activity.invoice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.bean.InvoiceAttachBean;
import com.th.jiuyu.utils.ScaleUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvoiceAttachAdapter extends RecyclerView.Adapter<InvoiceAttachAdapter.ViewHolder> {
    /**
     * Entries in display order. Position i in the adapter is list.get(i), and position list.size()
     * is the add tile.
     */
    private List<InvoiceAttachBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * selectMax is the total tile cap, remote and local together. The default is 9 and it can be
     * changed through setSelectMax.
     */
    private int selectMax = 9;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    public static final String TAG = "PictureSelector";
    private AddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * Only remote entries are subtracted, because addList drops every local entry before adding a
     * new batch. With selectMax 9, 3 remote and 2 local entries, this gives 9 - 3 = 6.
     */
    public int canAddCount() {
        return selectMax - getRemoteSize();
    }

    /**
     * Removes all existing local entries and then appends the given media as new beans, so
     * repeated picks replace rather than accumulate. It does not notify the adapter; callers
     * refresh the view themselves.
     */
    public void addList(List<LocalMedia> localList) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            remoteLocal();
        }
        if (localList != null && localList.size() > 0) {

            for (LocalMedia media : localList) {
                InvoiceAttachBean bean = new InvoiceAttachBean();
                bean.setMedia(media);
                list.add(bean);
            }
        }
    }

    /**
     * Each entry becomes its local compressed path if it has media, otherwise its remote URL, so
     * the result lines up index by index with the tiles.
     */
    public List<String> preData() {
        List<String> strings = new ArrayList<>();
        for (InvoiceAttachBean bean : list) {
            if (bean.getMedia() != null) {
                strings.add(bean.getMedia().getCompressPath());
            } else {
                strings.add(bean.getRemoteUrl());
            }
        }
        return strings;
    }

    /**
     * An iterator is used so entries can be removed during the scan without a
     * ConcurrentModificationException.
     */
    private void remoteLocal() {
        Iterator<InvoiceAttachBean> iterator = list.iterator();
        while (iterator.hasNext()){
            InvoiceAttachBean next = iterator.next();
            if (next.getMedia() != null){
                iterator.remove();
            }
        }

    }

    /**
     * Out-of-range or NO_POSITION values are ignored. The range-changed call rebinds the following
     * tiles so their positions and remaining-count text stay current.
     */
    public void delete(final int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                // 刷新列表
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, this.list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<InvoiceAttachBean> list) {
        // The given list is stored as is, so later changes by the caller show up in this adapter.
        this.list = list;
    }

    /**
     * Returns the live list, not a copy. Only a null list yields a fresh empty one.
     */
    public List<InvoiceAttachBean> getData() {
        if (list == null) {

            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * Returns null, not an empty list, when there are no entries at all. Otherwise it returns only
     * the local media, in display order.
     */
    public List<LocalMedia> getLocalMedia() {

        if (getData() != null && getData().size() > 0) {
            List<LocalMedia> list = new ArrayList<>();
            for (InvoiceAttachBean bean : this.list) {
                if (bean.getMedia() != null) {
                    list.add(bean.getMedia());
                }
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Counts entries without media, which are the remote ones.
     */
    public int getRemoteSize() {
        int size = 0;
        if (getData() != null && getData().size() > 0) {
            for (InvoiceAttachBean bean : list) {
                if (bean.getMedia() == null) {
                    size++;
                }
            }
        }
        return size;
    }

    /**
     * Removes without notifying and without a range check, so an out-of-range position throws from
     * the list.
     */
    public void remove(int position) {
        if (list != null) {
            list.remove(position);
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while under the cap. For example, 4 entries with cap 9
        // give 5 items, but 9 entries give 9 items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    public InvoiceAttachAdapter(Context context, AddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.invoice_attach_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        // The conditional yields list.size() in both cases, so the add tile is the one just past
        // the last entry.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The remaining count is selectMax minus all entries, both remote and local. For example,
        // 9 - 4 shows 5.
        holder.tvFilter.setText("还可以上传" + (selectMax - list.size()) + "张");
        int itemViewType = getItemViewType(position);
        if (itemViewType == InvoiceAttachAdapter.TYPE_ADD) {
            holder.mImg.setVisibility(View.GONE);
            holder.mIvDel.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
            // The add tile hides the image and delete icon because holders are recycled between
            // both view types.
            holder.addLayout.setOnClickListener(v -> {
                mOnAddPicClickListener.onAddPicClick();
            });
        } else {
            holder.mImg.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);

            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at click time, not taken from the bound position, because
                // earlier deletions may have shifted this tile.
                int position1 = holder.getAdapterPosition();
                // 刷新列表
                if (position1 != RecyclerView.NO_POSITION && list.size() > position1) {
                    list.remove(position1);
                    notifyItemRemoved(position1);
                    if (list.size() == 0) {
                        // When the last entry goes, this holder's counter text is reset to the
                        // full cap right away, before the rebind.
                        holder.tvFilter.setText("还可以上传" + selectMax + "张");
                    }

                    notifyItemRangeChanged(position1, list.size());
                    // A full refresh follows so that the add tile reappears and every tile's
                    // counter text is recomputed.
                    notifyDataSetChanged();
                }
            });
            if (list != null && list.size() != 0) {
                InvoiceAttachBean attachBean = list.get(position);
                // An entry with neither a remote URL nor media loads no image. The early return
                // also skips setting the item click listener.
                if (attachBean == null || (TextUtils.isEmpty(attachBean.getRemoteUrl())
                && attachBean.getMedia() == null)) {
                    return;
                }
                // A local compressed path takes precedence over a remote URL when both are
                // present.
                String path = attachBean.getMedia() != null ? attachBean.getMedia().getCompressPath() : attachBean.getRemoteUrl();
                // Images are requested at 300x300, center-cropped with 6dp rounded corners. A 20%
                // thumbnail and a cross-fade soften the load.
                RequestOptions options = new RequestOptions().override(300, 300)
                        .placeholder(R.drawable.ic_placeholder).transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(holder.itemView.getContext(), 6)));

                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .thumbnail(0.2f)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
                //itemView 的点击事件
                if (mItemClickListener != null) {
                    // The item listener is attached only if one was set before this bind, and it
                    // reports the holder's current position.
                    holder.itemView.setOnClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(v, adapterPosition);
                    });
                }
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvFilter;
        LinearLayout addLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFilter = (TextView) itemView.findViewById(R.id.tv_filter);
            mImg = itemView.findViewById(R.id.fiv);
            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del);
            addLayout = itemView.findViewById(R.id.add_layout);
        }
    }

    public interface AddPicClickListener {
        void onAddPicClick();
    }

}
