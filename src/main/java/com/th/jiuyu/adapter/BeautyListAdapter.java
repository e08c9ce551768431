/*
 * Lists bookable staff with avatar, name, services, height and a work-state label, and keeps a
 * public list of the ones the user selects. Tapping the select area toggles an entry only when its
 * work state is 1, and it updates the icon and the selection list together. The comma-separated
 * service text is regrouped into two items per line before it is shown.
 */
package com.th.jiuyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;

public class BeautyListAdapter extends BaseQuickAdapter<BeautyBean, BaseViewHolder> {

    /**
     * Changed only by the row click handler, so it holds the beans in the order they were
     * selected; callers read it directly.
     */
    public ArrayList<BeautyBean> selectBeautyLists = new ArrayList<>();

    public BeautyListAdapter() {
        super(R.layout.item_beauty_list);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder,final BeautyBean beautyBean) {
        ImageView imageView = baseViewHolder.getView(R.id.img_head);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.em_default_avatar).override(300,300);
        GlideUtils.load(getContext(),beautyBean.getHeadImg(),imageView,requestOptions);
        baseViewHolder.setText(R.id.tv_name, beautyBean.getUserName());
        final int workState = beautyBean.getWorkState();
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_select);
        // The icon is recomputed from the bean on each bind, so a recycled row shows this item's
        // selection and not the previous one's.
        baseViewHolder.setImageResource(R.id.img_select, beautyBean.isSelected() ? R.drawable.bar_select : R.drawable.bar_unselect);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only work state 1 can be toggled; every other state shows the toast 该佳丽暂不可预约
                // (not bookable for now) and leaves the selection unchanged.
                if (workState == 1) {
                    beautyBean.setSelected(!beautyBean.isSelected());
                    baseViewHolder.setImageResource(R.id.img_select, beautyBean.isSelected() ? R.drawable.bar_select : R.drawable.bar_unselect);
                    if (beautyBean.isSelected()) {
                        // Selecting appends the bean, and deselecting removes the first element
                        // equal to it, so the list follows the isSelected flag.
                        selectBeautyLists.add(beautyBean);
                    } else {
                        selectBeautyLists.remove(beautyBean);
                    }
                } else {
                    ToastUtil.showShort("该佳丽暂不可预约");
                }
            }
        });


        String content = beautyBean.getServiceContent();
        // If the service text is null, split throws, and the catch sets the null text directly.
        try {
            String[] rows = content.split(",");
            // Text with more than one comma-separated part is regrouped by getContent; a single
            // part is shown as it is.
            if (rows.length>1){
                baseViewHolder.setText(R.id.tv_serve,getContent(rows));
            }else {
                baseViewHolder.setText(R.id.tv_serve,content);
            }

        } catch (Exception e) {
            e.printStackTrace();
            baseViewHolder.setText(R.id.tv_serve,content);
        }

        baseViewHolder.setText(R.id.tv_height, beautyBean.getHeight() + "cm");
        setWordStatus(workState,baseViewHolder);
    }

    /**
     * State 2 shows 忙碌 (busy) and 3 shows 已下班 (off work); every other value, including 1, shows
     * 可预约 (bookable).
     */
    private void setWordStatus(int workState, BaseViewHolder baseViewHolder) {
        String workStateText = "";

        if (workState == 2){
            workStateText = "忙碌";
        } else if (workState == 3){
            workStateText = "已下班";
        } else {
            workStateText = "可预约";
        }
        baseViewHolder.setText(R.id.tv_staus, workStateText);

    }

    /**
     * Joins up to five parts, two per line. Parts at even index are appended bare, and parts 1 and
     * 3 get a leading "、" and a line break unless they are last. For example, a,b,c,d gives
     * "a、b\nc、d" and a,b,c gives "a、b\nc". Parts after index 4 are dropped.
     */
    private static String getContent(String[] array) {
        StringBuilder builder=new StringBuilder();
        for(int i=0;i<array.length;i++){
            String item = array[i];
            if (i==0 || i==2 || i==4){
                builder.append(item);
            }else if(i==1 || i==3){
                builder.append("、");
                builder.append(item);
                if (array.length-1 != i){
                    builder.append("\n");
                }

            }

        }
        return   builder.toString();
    }
}
