/*
 * Binds a list of WineBean goods into the cart list rows: name, original price struck through,
 * discounted price, thumbnail and an AddWidget quantity stepper. The list is held by reference, so
 * changes the caller makes to it show after a notify call. One shared AddWidget.OnAddClick
 * callback, set through setOnAddClick, is handed to every row's widget when it binds, so it should
 * be set before the rows are first bound.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.graphics.Paint;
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

/**
 * 右侧  购物车  列表 货物 适配器
 */
public class ShopCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<WineBean> flist;

    private AddWidget.OnAddClick onAddClick;

    public void setOnAddClick(AddWidget.OnAddClick onAddClick) {
        this.onAddClick = onAddClick;
    }

    public ShopCarAdapter(Context context, List<WineBean> list) {
        this.mContext = context;
        this.flist = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_right_wine_list, parent, false);
        return new ViewHolde(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final WineBean data = flist.get(position);
        if (holder instanceof ViewHolde) {
            ViewHolde viewHolder = (ViewHolde) holder;
            viewHolder.tv_name.setText(data.getTitle());
            // Both prices print in their string form after a yuan sign, e.g. a price of 38 shows
            // "￥38".
            viewHolder.tv_price.setText(String.format(Locale.CHINA, "￥%s", data.getPrice()));
            // setFlags replaces the paint's flags with the strike-through flag alone, marking this
            // as the original price.
            viewHolder.tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tv_eiscountPrice.setText(String.format(Locale.CHINA, "￥%s", data.getEiscountPrice()));

            GlideUtils.load(mContext, data.getBriefPictureThumbnail(), viewHolder.imageView,
                    new RequestOptions().placeholder(R.drawable.ic_placeholder));
            // The widget gets the item and the shared callback first, then its count is set from
            // selectNum, so a recycled row shows this item's count rather than the previous one's.
            viewHolder.car_addwidget.setGoodData(data, onAddClick);
            viewHolder.car_addwidget.setNum(data.getSelectNum());
        }
    }

    @Override
    public int getItemCount() {
        return flist.size();
    }

    class ViewHolde extends RecyclerView.ViewHolder {
        TextView tv_name, tv_price, tv_eiscountPrice;
        ImageView imageView;
        AddWidget car_addwidget;

        public ViewHolde(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_eiscountPrice = itemView.findViewById(R.id.tv_eiscountPrice);
            imageView = itemView.findViewById(R.id.img_head);
            car_addwidget = itemView.findViewById(R.id.car_addwidget);
        }
    }
}
