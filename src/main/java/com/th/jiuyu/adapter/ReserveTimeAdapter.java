/*
 * Plain BaseAdapter for bookable time slots with single selection. selectorPosition is the shared
 * state: changeState sets it and redraws, setData swaps the list and resets it to -1, and getIndex
 * reports it. getView paints the selected slot with the login_btn background and white text, and
 * colors other slots gray by their state.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.TimeDtoListBean;

import java.util.ArrayList;
import java.util.List;

public class ReserveTimeAdapter extends BaseAdapter {

    private Context context;
    private List<TimeDtoListBean> timeDtoList = new ArrayList<>();
    /**
     * -1 means nothing is selected, since no list position equals it.
     */
    private int selectorPosition = -1;

    public ReserveTimeAdapter(Context context, List<TimeDtoListBean> timeDtoList) {
        this.context = context;
        this.timeDtoList = timeDtoList;
    }
    public void setData(List<TimeDtoListBean> timeDtoList) {
        this.timeDtoList = timeDtoList;
        // The reset matters because an old index could point to a different or missing slot in the
        // new list.
        selectorPosition = -1;
        notifyDataSetChanged();
    }

    public int getIndex(){
        return selectorPosition;
    }

    @Override
    public int getCount() {
        return timeDtoList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeDtoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to a slot across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Each row is inflated once and reused through the ViewHolder kept in its tag. That is why
        // both branches below set text color and background, overwriting what a reused view showed
        // before.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reserve_time, null);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final TimeDtoListBean bean = timeDtoList.get(position);
        int state = bean.getState();
        vh.tvTime.setText(bean.getTimePoint());
        // A state of 0 gets the lighter 999999 gray, and any other state gets 333333.
        if(state == 0){
            vh.tvTime.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
        }else{
            vh.tvTime.setTextColor(ContextCompat.getColor(context, R.color.gray_333333));
        }
        // Selection overrides the state color. For example, after changeState(2), slot 2 is white
        // on login_btn even if its state is 0.
        if(selectorPosition == position){
            vh.tvTime.setBackgroundResource(R.drawable.login_btn);
            vh.tvTime.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            // keep the state-based text color set above
            vh.tvTime.setBackground(null);
        }

        return convertView;
    }

    /**
     * No bounds check is made: a position outside the list simply highlights no row.
     */
    public void changeState(int position) {
        selectorPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvTime;
    }

}
