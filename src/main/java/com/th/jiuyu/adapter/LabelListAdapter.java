/*
 * Shows groups of labels, one item_label_list row per LabelListBean, with the group's title and a
 * LabelsView of its tags. Type 1 is the editable mode: only then is the edit button registered for
 * child clicks and left visible; other types hide it.
 */
package com.th.jiuyu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.LabelBean;
import com.th.jiuyu.bean.LabelListBean;

public class LabelListAdapter extends BaseQuickAdapter<LabelListBean, BaseViewHolder> {

    private int type;

    public LabelListAdapter(int type) {
        super(R.layout.item_label_list);
        this.type = type;
        // The type is fixed for the adapter's lifetime, so this registration holds for every row.
        if(type == 1){
            addChildClickViewIds(R.id.edit_basicinfo);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelListBean item) {

        if(type != 1){
            // The button is only ever hidden here, never shown again. Because the type is fixed,
            // every row gets the same treatment.
            holder.setGone(R.id.edit_basicinfo, true);
        }

        holder.setText(R.id.label_title, item.getTitle());
        LabelsView labelsView = (LabelsView) holder.getView(R.id.basic_labels);

        // The provider gives LabelsView each tag's name as the displayed text, and the LabelBean
        // itself is kept as that label's data.
        labelsView.setLabels(item.getUserLabelList(), new LabelsView.LabelTextProvider<LabelBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LabelBean data) {
                return data.getTagName();
            }
        });
    }
}
