/*
 * Shows map POI search results as name and address rows and marks one selected row with a check
 * image. The selection is a plain index held in the adapter, compared with each holder's adapter
 * position while binding.
 */
package com.th.jiuyu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;

public class PoiSearchAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Starting at 0 means the first result is marked until setCurrentIndex changes it.
     */
    private int index = 0;

    public PoiSearchAdapter() {
        super(R.layout.item_poi_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_address_name,item.getName());
        helper.setText(R.id.tv_address_detail,item.getAddress());
        ImageView img_select = helper.getView(R.id.img_select);
        int adapterPosition = helper.getAdapterPosition();
        // The non-matching branch explicitly sets GONE so a recycled view loses an earlier mark.
        if(index == adapterPosition){
            img_select.setVisibility(View.VISIBLE);
        }else {
            img_select.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the index. Rows show the new mark after the caller notifies the adapter of a
     * change.
     */
    public void setCurrentIndex(int index){
        this.index = index;
    }

    public int getCurrentIndex(){
        return index;
    }
}
