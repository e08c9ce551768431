/*
 * Backs a RecyclerView grid of attachments, each either a locally picked MediaEntity or a remote
 * url typed "VIDEO" or "IMAGE". While there are fewer than selectMax items, an add tile follows
 * them. Callers fill the list with addList for local picks or addDefaultRemoteData for server
 * data, and getLocalMedia returns only the local entries. onBindViewHolder shows the add tile at
 * position list.size() and otherwise loads a rounded, center-cropped Glide thumbnail with a delete
 * button that removes the item and refreshes the grid.
 */
package com.th.jiuyu.activity.nearbyappoint.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.nearbyappoint.bean.AppointAttachment;
import com.th.jiuyu.activity.nearbyappoint.bean.Attachments;
import com.th.jiuyu.utils.ScaleUtil;
import com.wlf.mediapick.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

public class AppointVideoAdapter extends RecyclerView.Adapter<AppointVideoAdapter.ViewHolder> {
  // 图片
  public final static String TAG = "PictureSelector";
  /**
   * Values returned by getItemViewType; both types inflate the same layout and differ only in
   * which child views are visible.
   */
  public final static int TYPE_ADD = 1;
  public final static int TYPE_PICTURE = 2;
  private final LayoutInflater mInflater;
  private final AddPicClickListener mOnAddPicClickListener;
  /**
   * getList, getData and setList hand out or replace this same instance, so outside changes show
   * in the grid after the next notify call.
   */
  private List<AppointAttachment> list = new ArrayList<>();
  /**
   * Upper bound on attachments; once it is reached the add tile is no longer counted.
   */
  private int selectMax = 20;
  private OnItemClickListener mItemClickListener;

  public AppointVideoAdapter(Context context, AddPicClickListener onAddPicClickListener) {
    mInflater = LayoutInflater.from(context);
    this.mOnAddPicClickListener = onAddPicClickListener;
  }

  public List<AppointAttachment> getList() {
    return list;
  }

  /**
   * Entries built here have no entity, so getLocalMedia skips them and binding loads their remote
   * url. No notify call is made, so the caller must refresh the adapter.
   */
  public void addDefaultRemoteData(Attachments attachment) {
    if (list == null) {
      list = new ArrayList<>();
    }
    AppointAttachment appointAttachment = new AppointAttachment();
    appointAttachment.setRemoteUrl(attachment.getUrl());
    appointAttachment.setRemotePreviewUrl(attachment.getPreviewUrl());
    appointAttachment.setType(attachment.getType());
    appointAttachment.setEntity(null);
    list.add(appointAttachment);
  }

  /**
   * Returns a new list, empty when nothing is local, holding the entities of the local entries in
   * grid order.
   */
  public List<MediaEntity> getLocalMedia() {
    List<MediaEntity> localMediaList = new ArrayList<>();
    if (list != null && list.size() > 0) {
      for (AppointAttachment attachment : list) {
        if (attachment.getEntity() != null) {
          localMediaList.add(attachment.getEntity());
        }
      }
    }
    return localMediaList;
  }

  /**
   * The type comes from entity.isVideo(), and these strings must match the "VIDEO" check in
   * onBindViewHolder. Null or empty input adds nothing, and no notify call is made.
   */
  public void addList(List<MediaEntity> list) {
    if (list != null && list.size() > 0) {
      for (MediaEntity entity : list) {
        AppointAttachment appointAttachment = new AppointAttachment();
        appointAttachment.setEntity(entity);
        appointAttachment.setType(entity.isVideo() ? "VIDEO" : "IMAGE");
        this.list.add(appointAttachment);
      }
    }
  }

  /**
   * Positions that are out of range or NO_POSITION are ignored; notifyItemRangeChanged rebinds the
   * items after the removed one so their positions stay current.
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
   * Sends no notify call, so the new limit takes effect when the item count is next read.
   */
  public void setSelectMax(int selectMax) {
    this.selectMax = selectMax;
  }

  public void setList(List<AppointAttachment> list) {
    this.list = list;
  }

  public List<AppointAttachment> getData() {
    return list == null ? new ArrayList<>() : list;
  }

  /**
   * Unlike delete, this has no bounds check and no notify call, so an invalid index throws.
   */
  public void remove(int i) {
    if (list != null) {
      list.remove(i);
    }
  }

  @Override
  public int getItemCount() {
    // Example: with selectMax 20 and 3 items this returns 4, and position 3 is the add tile; with
    // 20 items it returns 20 and there is no add tile.
    if (list.size() < selectMax) {
      return list.size() + 1;
    } else {
      return list.size();
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Only position list.size() can be the add tile, and that position exists only while the list
    // is below selectMax.
    if (isShowAddItem(position)) {
      return TYPE_ADD;
    } else {
      return TYPE_PICTURE;
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // One layout serves both view types; onBindViewHolder switches visibility per type.
    View view = mInflater.inflate(R.layout.appoint_gv_filter_video_item, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  private boolean isShowAddItem(int position) {
    // 如果当前位置等于集合大小，说明是最后一个item，返回true
    return position == list.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    int type = getItemViewType(position);
    if (type == TYPE_ADD) {
      holder.ivVideo.setVisibility(View.GONE);
      holder.mImg.setVisibility(View.GONE);
      holder.mIvDel.setVisibility(View.GONE);
      holder.addLayout.setVisibility(View.VISIBLE);
      // The add tile calls the listener passed to the constructor.
      holder.addLayout.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
    } else {
      holder.ivVideo.setVisibility(View.VISIBLE);
      holder.mImg.setVisibility(View.VISIBLE);
      holder.addLayout.setVisibility(View.GONE);
      holder.mIvDel.setVisibility(View.VISIBLE);
      holder.mIvDel.setOnClickListener(v -> {
        // Reads the holder's position at click time instead of the bound position, because earlier
        // deletions shift indexes.
        int index = holder.getAdapterPosition();
        if (index != RecyclerView.NO_POSITION && list.size() > index) {
          list.remove(index);
          notifyItemRemoved(index);
          //删除后，更新索引，索引之后的都更新一次
          notifyItemRangeChanged(index, list.size());
          // Rebinds every row, including the add tile, which appears again once the list drops
          // below selectMax.
          notifyDataSetChanged();
        }
      });
      if (list == null || list.size() == 0) return;
      AppointAttachment attachment = list.get(position);
      // Video entries show ivVideo over the thumbnail, and image entries hide it.
      if (attachment.getType().equals("VIDEO")) {
        holder.ivVideo.setVisibility(View.VISIBLE);
      } else holder.ivVideo.setVisibility(View.GONE);
      if (attachment == null && TextUtils.isEmpty(attachment.getRemoteUrl()) && attachment.getEntity() == null) return;
      // Requests a 300x300 image with center crop and 6dp rounded corners, converted to pixels for
      // the device.
      RequestOptions requestOptions = new RequestOptions()
              .override(300, 300)
              .placeholder(R.drawable.ic_placeholder)
              .transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(holder.itemView.getContext(), 6)));
      // Local entries load from the entity's file path; remote entries load the url with a 0.2
      // thumbnail and a cross-fade. Both cache all variants on disk.
      if (attachment.getEntity() != null) {
        String path = attachment.getEntity().getPath();
        Glide.with(holder.itemView.getContext())
                .load(path)
                .centerCrop()
                .apply(requestOptions)
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImg);
      } else {
        Glide.with(holder.itemView.getContext())
                .load(attachment.getRemoteUrl())
                .apply(requestOptions)
                .thumbnail(0.2f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImg);
      }
      // The row click handler is attached only if a listener was set before this row was bound.
      if (mItemClickListener != null) {
        holder.itemView.setOnClickListener(v -> {
          int adapterPosition = holder.getAdapterPosition();
          mItemClickListener.onItemClick(v, adapterPosition);
        });
      }
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.mItemClickListener = listener;
  }

  /**
   * Looks up all four child views once per holder; onBindViewHolder toggles them for both view
   * types.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView ivVideo;
    ImageView mImg;
    ImageView mIvDel;
    LinearLayout addLayout;

    public ViewHolder(View itemView) {
      super(itemView);
      ivVideo = itemView.findViewById(R.id.iv_video);
      mImg = itemView.findViewById(R.id.fiv);
      mIvDel = itemView.findViewById(R.id.iv_del);
      addLayout = itemView.findViewById(R.id.add_layout);
    }
  }

  /**
   * Called when the trailing add tile is tapped.
   */
  public interface AddPicClickListener {
    void onAddPicClick();
  }
}
