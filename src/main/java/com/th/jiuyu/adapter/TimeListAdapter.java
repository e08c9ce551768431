package com.th.jiuyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.TimeBean;

/**
 * Lists time options and shows a check mark on the one row whose adapter position equals
 * currentIndex. The caller sets currentIndex and must refresh the adapter for the mark to move.
 */
public class TimeListAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {

    /**
     * -1 matches no row, so no option is checked at first.
     */
    public int currentIndex=-1;


    public TimeListAdapter() {
        super(R.layout.item_time_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TimeBean item) {
        TextView v = helper.getView(R.id.tv_time);
        ImageView check = helper.getView(R.id.tv_check);
        v.setText(item.getTimeStr());
        int position = helper.getAdapterPosition();
        if (currentIndex == position ) {
            check.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check's space, so the text does not shift when the mark moves
            // between rows.
            check.setVisibility(View.INVISIBLE);
        }
    }
}
