/*
 * Binds wine order lines to a title, a struck-through unit price, a discount price and a quantity.
 */
package com.th.jiuyu.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.ProdWineBean;

import java.util.Locale;

public class MsgWineListAdapter extends BaseQuickAdapter<ProdWineBean, BaseViewHolder> {

    public MsgWineListAdapter() {
        super(R.layout.item_msg_wine_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdWineBean item) {
        TextView textView = helper.getView(R.id.tv_price);
        // Strikes through the unit price to set it apart from the discount price.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Prices get a ¥ prefix and the count is x plus the number, e.g. 3 shows as x3.
        textView.setText(String.format(Locale.CHINA, "¥%s", item.getUnitPrice()));
        helper
                .setText(R.id.tv_title, item.getProdProjectName())
                .setText(R.id.tv_eiscountPrice, String.format(Locale.CHINA, "¥%s", item.getEiscountPrice()))
                .setText(R.id.tv_count, "x"+item.getNumber())
        ;
    }
}
