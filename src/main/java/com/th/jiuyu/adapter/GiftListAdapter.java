/*
 * Feeds an AdapterView with GiftBean items in gift_item views, reusing recycled views through a
 * ViewHolder kept in the view tag. getView loads the gift image and sets name and price according
 * to the gift type. It then wires the select icon: a tap deselects the previously tapped icon,
 * selects this one, and reports the icon and the gift to the onChoseListener. The selected icon is
 * held in currentImg for all rows, so the selection lives in the views rather than in the data.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends BaseAdapter {

    private int selectindex = 0;
    private int defaultChoose = 0;
    private Context context;
    private List<GiftBean> giftModels = new ArrayList<>();
    ImageView currentImg;
    private onChoseListener listener;
    private CheckBox checkBox;

    /**
     * The caller's list replaces the empty default by reference, so later edits the caller makes
     * are shown after notifyDataSetChanged.
     */
    public GiftListAdapter(Context context,List<GiftBean> giftModels) {
        this.context = context;
        this.giftModels = giftModels;
    }

    /**
     * Stores the index and calls notifyDataSetChanged, so every visible row is rebound.
     */
    public void setDefaultPositon(int index) {
        defaultChoose = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return giftModels.size();
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so ids do not stay with a gift when the list changes.
        return arg0;
    }

    @Override
    public Object getItem(int arg0) {
        return giftModels.get(arg0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means no view can be recycled: one is inflated and its child views
        // are cached in the tag. Otherwise the cached holder is reused. Inflating with a null
        // parent drops the layout params of the XML root.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_item, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.gift_img);
            viewHolder.giftname = (TextView) convertView.findViewById(R.id.gift_tv);
            viewHolder.price = (TextView) convertView.findViewById(R.id.gift_price);
            viewHolder.imgSelect = (ImageView) convertView.findViewById(R.id.gift_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GiftBean giftModel = giftModels.get(position);
        if(context!= null){
            // Glide errors are caught and printed, so one bad image does not stop the row from
            // binding.
            try {
                Glide.with(context).load(giftModel.getGiftImg()).into(viewHolder.img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String type = giftModel.getType();
        // Type "1" shows the description, with the price in 鱼币. Type "3" shows the amount in 元 as
        // the name and hides the price. Other types set neither text.
        if("1".equals(type)){
            viewHolder.giftname.setText(giftModel.getDescs());
            viewHolder.price.setText(StringUtil.strFormat(giftModel.getGiftnumber()) + "鱼币");
        }else if("3".equals(type)){
            viewHolder.giftname.setText(StringUtil.strFormat(giftModel.getGiftnumber()) + "元");
            viewHolder.price.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind, so it captures this row's holder and gift.
        viewHolder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the previous selection before marking this one, so at most one icon is
                // selected at a time, even across rows.
                if(currentImg != null){
                    currentImg.setSelected(false);
                }

                currentImg = viewHolder.imgSelect;

                viewHolder.imgSelect.setSelected(true);
                //通知点击的位置，及选择的礼物
                listener.chooseGift(currentImg, giftModel);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView giftname, price;
        ImageView imgSelect;
    }

    public void setOnChoseListener(onChoseListener listener){
        this.listener = listener;
    }

    /**
     * Receives the tapped select icon and its gift. onClick calls it directly, so it must be set
     * through setOnChoseListener before any tap.
     */
    public interface onChoseListener{
        void chooseGift(ImageView view, GiftBean giftBean);
    }
}
