/*
 * Binds a list of WineBean items to a RecyclerView as two kinds of rows: category title rows and
 * product rows with an image, name, struck-through price, discount price and an AddWidget.
 * getItemViewType takes each bean's own view type, onCreateViewHolder inflates a layout for that
 * type, and onBindViewHolder fills the holder according to its class. The listener from
 * setOnAddClick is handed to a product row's AddWidget only when that row is bound, so it should
 * be set before rows are bound.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.view.AddWidget;

import java.util.List;
import java.util.Locale;

public class DishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    RecyclerView layout;
    private List<WineBean> flist;
    /**
     * Passed to each product row's AddWidget during binding; rows bound before setOnAddClick keep
     * the old value until they are rebound.
     */
    private AddWidget.OnAddClick onAddClick;

    public void setOnAddClick(AddWidget.OnAddClick onAddClick) {
        this.onAddClick = onAddClick;
    }

    public DishAdapter(Context mContext, RecyclerView layout, List<WineBean> flist) {
        this.mContext = mContext;
        this.layout = layout;
        this.flist = flist;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means a title row and any other value means a product row. The last position is
        // forced to type 0, so it is always drawn as a product row even when its bean says title.
        int itemViewType = flist.get(position).getItemViewType();
        if (position == getItemCount() - 1) {
            return 0;
        }
        return itemViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only viewType 1 inflates the title layout; 0 and every other value fall through to the
        // product layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout,
                    parent, false);
            // The Boolean tag marks the view as a title row (true) or a product row (false) for
            // code that holds only the View.
            view.setTag(true);
            holder = new ViewTitle(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_right_wine_list,
                    parent, false);
            view.setTag(false);
            holder = new ViewHolde(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The bean is fetched once per bind, and each branch reads only the fields its row shows,
        // e.g. price 128 is shown as ¥128 with a strike-through.
        WineBean bean = flist.get(position);

        // The holder's class, not the bean's type, picks the branch. A title bean at the last
        // position is therefore bound as a product row.
        if (holder instanceof ViewHolde) {
            ((ViewHolde) holder).tv_name.setText(bean.getTitle());

            ((ViewHolde) holder).tv_price.setText(String.format(Locale.CHINA, "¥%s", bean.getPrice()));
            ((ViewHolde) holder).tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            ((ViewHolde) holder).tv_eiscountPrice.setText(String.format(Locale.CHINA, "¥%s", bean.getEiscountPrice()));

            // GlideUtils shows ic_placeholder until the thumbnail arrives, so a recycled row does
            // not flash the previous dish's picture.
            GlideUtils.load(mContext, bean.getBriefPictureThumbnail(), ((ViewHolde) holder).imageView,
                    new RequestOptions().placeholder(R.drawable.ic_placeholder));

            ((ViewHolde) holder).car_addwidget.setGoodData(bean, onAddClick);

        } else if (holder instanceof ViewTitle) {

            ((ViewTitle) holder).txt.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
            ((ViewTitle) holder).txt.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ((ViewTitle) holder).txt.setTextSize(14F);
            ((ViewTitle) holder).txt.setText(bean.getCategoryTitle());
            ((ViewTitle) holder).txt.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public int getItemCount() {
        return flist.size();
    }

    /**
     * Holder for title rows. The text view's colour, size, background and bold face are all set in
     * onBindViewHolder rather than here.
     */
    static class ViewTitle extends RecyclerView.ViewHolder {
        TextView txt;

        public ViewTitle(View view) {
            super(view);
            txt = (TextView) view.findViewById(R.id.txt);
        }
    }

    /**
     * Holder for product rows. It looks up the item_right_wine_list views once, so binding does
     * not search the view tree again.
     */
    class ViewHolde extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_price;
        TextView tv_eiscountPrice;

        ImageView imageView;
        AddWidget car_addwidget;

        public ViewHolde(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_eiscountPrice = itemView.findViewById(R.id.tv_eiscountPrice);
            imageView = itemView.findViewById(R.id.img_head);
            car_addwidget = itemView.findViewById(R.id.car_addwidget);
        }
    }


}
