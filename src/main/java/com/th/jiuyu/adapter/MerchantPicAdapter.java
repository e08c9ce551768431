/*
 * Shows merchant pictures behind a fixed upload tile at adapter position 0, so adapter position p
 * maps to list index p - 1. The upload tile calls AddPicClickListener. Picture tiles load a
 * rounded, center-cropped image, report clicks through OnItemClickListener with the list index,
 * and in select mode show a toggle that flips each bean's selected flag. The type and SELECT_MODE
 * settings are read during binding, so their changes show on rows bound afterwards.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.PicVideoBean;
import com.th.jiuyu.utils.ScaleUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantPicAdapter extends RecyclerView.Adapter<MerchantPicAdapter.ViewHolder> {
    private List<PicVideoBean> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Read only while binding, so changing it shows or hides toggles only on rows bound
     * afterwards.
     */
    private boolean SELECT_MODE; //TRUE为选择模式
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    public interface OnItemClickListener {
        void onItemClick(PicVideoBean bean, int position);
    }
    /**
     * Picks the image URL: equal to TYPE_ADD (the default) loads the description thumbnail, any
     * other value loads the video's first frame.
     */
    private int type = 1;
    private OnItemClickListener mItemClickListener;
    private AddPicClickListener mOnAddPicClickListener;

    public MerchantPicAdapter(Context context, AddPicClickListener mOnAddPicClickListener) {
        list = new ArrayList<>();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectMode(boolean b) {
        SELECT_MODE = b;
    }

    public void delete(int position) {
        try {
            // Skips -1 and out-of-range indexes; position is a list index, so adapter rows are one
            // higher because of the upload tile. E.g. deleting index 2 from 5 items removes
            // adapter row 3, then refreshes the 2 rows at 3 and 4 so they rebind with their new
            // positions.
            if (position != -1 && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position + 1);
                notifyItemRangeChanged(position + 1, list.size() - position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setList(List<PicVideoBean> list) {
        this.list = list;
    }

    public List<PicVideoBean> getData() {
        // Never returns null; without a list a new empty list is returned, and changes to it do
        // not reach the adapter.
        return list == null ? new ArrayList<PicVideoBean>() : list;
    }

    public void remove(int position) {
        if (list != null) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list for the upload tile, so an empty list still shows the tile.
        return list.size() + 1;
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
    public MerchantPicAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types share one layout; onBindViewHolder decides which parts are visible.
        View view = mInflater.inflate(R.layout.item_merchant_pic, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MerchantPicAdapter.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.mImg.setImageResource(R.drawable.ic_business_pic_upload);
            viewHolder.mAddWord.setVisibility(View.VISIBLE);
            // The upload tile has no bean to select, so it gets its own image click listener and
            // hides the toggle.
            viewHolder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            viewHolder.mSelect.setVisibility(View.GONE);
        } else {
            viewHolder.mAddWord.setVisibility(View.GONE);
            // Shifted by one because position 0 is the upload tile.
            PicVideoBean picVideoBean = list.get(position - 1);
            RequestOptions builder = new RequestOptions().placeholder(R.drawable.ic_placeholder);
            RequestOptions requestOptions = builder.transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(context, 6)));
            Glide.with(context).load(type == TYPE_ADD ? picVideoBean.getImgDescThumbnail() : picVideoBean.getVideoFirstPic()).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.mImg);
            // Attached only if a listener was set before this bind; rows bound earlier keep no
            // click handler.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(view -> { //adapter点击事件
                    // The position is read at click time, so it stays correct after deletes shift
                    // rows; minus one turns it into a list index.
                    int postion = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(picVideoBean, postion - 1); //通过接口将点击的位置回调到所加入的类
                });
            }
            if (SELECT_MODE) {
                viewHolder.mSelect.setVisibility(View.VISIBLE);
                viewHolder.mSelect.setImageResource(picVideoBean.isSelected() ? R.drawable.delete_select : R.drawable.delete_unselect);
                viewHolder.mSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the bean, so the choice survives rebinding and can be
                        // read back through getData.
                        picVideoBean.setSelected(!picVideoBean.isSelected());
                        viewHolder.mSelect.setImageResource(picVideoBean.isSelected() ? R.drawable.delete_select : R.drawable.delete_unselect);
                    }
                });
            }
            else {
                viewHolder.mSelect.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mSelect;
        TextView mAddWord;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img_pic);
            mSelect = itemView.findViewById(R.id.img_select);
            mAddWord = itemView.findViewById(R.id.tv_add_word);
        }
    }

    public void setOnItemClickListener(OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }


    public interface AddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Only position 0 is the upload tile.
     */
    private boolean isShowAddItem(int position) {
        return position == 0;
    }
}
