/*
 * Binds a list of PeopleBean rows into a RecyclerView that mixes letter header rows with person
 * rows, and filters it by user name. setDatas stores the same list as both the full source
 * (mDatas) and the displayed list (mFilterList). Every count, view-type and bind call reads
 * mFilterList, which the Filter replaces when it publishes. The rows can show a check image in one
 * of two modes: multi-select (chosen in the constructor) or single-select (switched on by
 * setSingleMode). In single-select mode the adapter remembers the last picked row so it can clear
 * it when another is picked.
 */
package com.th.jiuyu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.application.App;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.im.utils.CharacterParser;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full unfiltered source; it is public and returned by getDatas, so callers can reach the same
     * list the filter reads.
     */
    public List<PeopleBean> mDatas = new ArrayList<>();
    /**
     * The list actually shown; header rows are only inserted into it by a non-empty filter query.
     */
    private List<PeopleBean> mFilterList = new ArrayList<>();
    private Context mContext;
    /**
     * When true, every person row shows a check image whose taps flip the row's selected flag
     * independently of other rows.
     */
    private boolean SELECT_MODE;
    /**
     * In single-select mode, the check image of the last picked row; it is null until the first
     * pick.
     */
    public ImageView imgSelect;
    /**
     * Paired with imgSelect: the bean behind that image, so its flag can be flipped back when
     * another row is picked.
     */
    private PeopleBean selectBean;
    private boolean SINGLE_MODE;

    public SelectContactsAdapter(Context context, boolean isSelect) {
        this.mContext = context;
        this.SELECT_MODE = isSelect;
    }

    private OnItemClickListener mItemClickListener;
    private OnLongClickListener mLongClickListener;

    public void setItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setLongClickListener(OnLongClickListener l) {
        mLongClickListener = l;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; it reads mDatas at filtering time, so it sees
        // whatever setDatas stored last.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<PeopleBean> result;
                // An empty query restores the full list as given, with no header rows added.
                if (charString.isEmpty()) {
                    result = mDatas;
                } else {
                    List<PeopleBean> filterList = new ArrayList<PeopleBean>();
                    for (PeopleBean row : mDatas) {
                        // Case-sensitive substring match on the raw user name, not on its
                        // spelling.
                        if (row.getUserName().contains(charString)) {
                            filterList.add(row);
                        }
                    }
                    sortByFirstChar(filterList);
                    result = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing mFilterList here changes what getItemCount and getItemViewType return,
                // so the notify call must follow it.
                mFilterList = (List<PeopleBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    //按首字母插入分组标题
    private void sortByFirstChar(List<PeopleBean> list) {
        // Headers are built into a new list and copied back over the input, so the caller's list
        // reference ends up holding headers plus people. Rows are not reordered: a header is added
        // only when a row's first letter differs from the previous row's, so initials A, A, B, A
        // give headers A, B, A.
        List<PeopleBean> sortList = new ArrayList<>();
        String char_current = "";
        for (PeopleBean bean : list) {
            String char_new = getFirstChar(bean);
            // A blank letter gets a "#" header before every such row, because it does not compare
            // against char_current.
            if (TextUtils.isEmpty(char_new)) {
                PeopleBean headbean = new PeopleBean();
                headbean.setUserName("#");
                // charType 1 is what getItemViewType returns for headers, so onCreateViewHolder
                // inflates the header layout for these beans.
                headbean.setCharType(1);
                sortList.add(headbean);
                char_current = "#";
            } else if (!char_current.equals(char_new)) {
                PeopleBean headbean = new PeopleBean();
                headbean.setUserName(char_new);
                headbean.setCharType(1);
                sortList.add(headbean);
                char_current = char_new;
            }
            sortList.add(bean);
        }
        list.clear();
        list.addAll(sortList);
    }

    private String getFirstChar(PeopleBean bean) {

        String username = bean.getUserName();
        String pinyin = null;

        if (!TextUtils.isEmpty(username)) {
            // Converts the name through CharacterParser and keeps only its first character,
            // upper-cased, e.g. a spelling beginning "zhang" gives "Z".
            pinyin = CharacterParser.getInstance().getSpelling(username);
            String first = pinyin.substring(0, 1).toUpperCase();
            return first;
        }
        // Reached only for an empty name, where pinyin is still null, so this always yields "#".
        return TextUtils.isEmpty(pinyin) ? "#" : pinyin;
    }

    /**
     * Turns off multi-select and turns on single-select; call it before rows are bound so the
     * check images get the single-pick listener.
     */
    public void setSingleMode() {
        SELECT_MODE=false;
        SINGLE_MODE=true;
    }

    /**
     * Both fields point to the same list object, so edits to the caller's list show up on the next
     * notify without another call.
     */
    public void setDatas(List<PeopleBean> datas) {
        mDatas = datas;
        mFilterList = datas;
        notifyDataSetChanged();
    }

    public List<PeopleBean> getDatas() {
        return mDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contactlist_head, parent, false);
            // The tag marks header views as true and person views as false for code that reads it
            // from the view.
            view.setTag(true);
            return new ViewHolde(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contactlist, parent, false);
            view.setTag(false);
            return new ViewHoldeContent(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Position indexes the displayed list, so it refers to the filtered list after a search.
        final PeopleBean mData = mFilterList.get(position);
        if (holder instanceof ViewHolde) {
            ((ViewHolde) holder).tvTitle.setText(mData.getUserName());
        } else if (holder instanceof ViewHoldeContent) {

            final ViewHoldeContent viewHolder = (ViewHoldeContent) holder;
            viewHolder.tvName.setText(mData.getUserName());
            // Loads with the application context, so the image request is not tied to this
            // adapter's context.
            GlideUtils.load(App.instance(), mData.getHeadImg(), viewHolder.imgHead,
                    new RequestOptions().placeholder(R.drawable.ease_default_avatar));
            viewHolder.tvLocation.setText("距我" + mData.getMil() + "千米");
            viewHolder.tvCity.setText(mData.getCity());
            viewHolder.tvAge.setText(mData.getAge() + "岁");
            viewHolder.tvHeight.setText(mData.getHeight() + "cm");
            if (!StringUtil.isEmpty(mData.getThink())) {
                // A thought starting with this fixed prompt sentence is hidden like an empty one.
                if (mData.getThink().startsWith("爱一个人意味着什么呢？")) {
                    viewHolder.tvThink.setVisibility(View.GONE);
                } else {
                    viewHolder.tvThink.setVisibility(View.VISIBLE);
                    viewHolder.tvThink.setText("此刻想法：" + mData.getThink());
                } 
            } else viewHolder.tvThink.setVisibility(View.GONE);

            // Set only when a long-click listener exists.
            if (mLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mLongClickListener.onLongClick(mData, position);
                        // Returning false leaves the event unconsumed, so releasing after a long
                        // press also runs the click listener set below.
                        return false;
                    }
                });
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter to have been created with an Activity context;
                    // the id is sent as a string.
                    HomePageActivity.start((Activity) mContext, 2,mData.getAcId()+"");
                }
            });
            if (SELECT_MODE) {
                viewHolder.img_select.setVisibility(View.VISIBLE);
                viewHolder.img_select.setImageResource(mData.isSelected() ? R.drawable.bar_select : R.drawable.bar_unselect);
                viewHolder.img_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a select listener taps do nothing, not even flip the image.
                        if (onSelectListener != null) {
                            mData.setSelected(!mData.isSelected());
                            viewHolder.img_select.setImageResource(mData.isSelected() ? R.drawable.bar_select : R.drawable.bar_unselect);
                            onSelectListener.onSelect(mData, position);
                        }
                    }
                });
            }

//            可选一个
            if (SINGLE_MODE) {
                viewHolder.img_select.setVisibility(View.VISIBLE);
                viewHolder.img_select.setImageResource(mData.isSelected() ? R.drawable.bar_select : R.drawable.bar_unselect);
                viewHolder.img_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectListener != null) {
                            if (imgSelect == null) {
                                mData.setSelected(!mData.isSelected());
                                viewHolder.img_select.setImageResource(mData.isSelected() ? R.drawable.bar_select : R.drawable.bar_unselect);
                                onSelectListener.onSelect(mData, position);
                                imgSelect = viewHolder.img_select;
                                selectBean = mData;
                            } else {
                                mData.setSelected(!mData.isSelected());
                                viewHolder.img_select.setImageResource(mData.isSelected() ? R.drawable.bar_select : R.drawable.bar_unselect);

                                PeopleBean data1 = selectBean;
                                data1.setSelected(!data1.isSelected());
                                imgSelect.setImageResource(data1.isSelected() ? R.drawable.bar_select : R.drawable.bar_unselect);

                                onSelectListener.onSelect(mData, position);
                                imgSelect = viewHolder.img_select;
                                selectBean = mData;
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header beans carry charType 1; any other value selects the person layout.
        return mFilterList.get(position).getCharType();
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    static class ViewHolde extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolde(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    static class ViewHoldeContent extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgHead, img_select;
        TextView tvLocation, tvCity, tvAge, tvHeight, tvThink;

        public ViewHoldeContent(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_nickname);
            imgHead = itemView.findViewById(R.id.img_head);
            img_select = itemView.findViewById(R.id.img_select);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvAge = itemView.findViewById(R.id.tv_age);
            tvHeight = itemView.findViewById(R.id.tv_height);
            tvThink = itemView.findViewById(R.id.tv_think);
            tvLocation = itemView.findViewById(R.id.tv_location);
        }
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(PeopleBean mData, int position);
    }

    /**
     * 长按
     */
    public interface OnLongClickListener {
        void onLongClick(PeopleBean mData, int position);
    }

    private OnSelectListener onSelectListener;

    public void setSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 选择
     */
    public interface OnSelectListener {
        void onSelect(PeopleBean mData, int position);
    }
}
