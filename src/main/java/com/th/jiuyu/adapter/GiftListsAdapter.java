/*
 * Lists gift records in item_giftlists rows with load-more support, showing the gift image, the
 * name with its amount in 鱼币, the time and the other user's name. The position flag given to the
 * constructor picks the prefix placed before that name.
 */
package com.th.jiuyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;

public class GiftListsAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder>
        implements LoadMoreModule {

    private int position; //0是来自， 1 赠送

    public GiftListsAdapter(int position) {
        super(R.layout.item_giftlists);
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftBean bean) {
        ImageView img = (ImageView) holder.getView(R.id.img_gift);
        // An empty RequestOptions means no placeholder or size override is applied.
        GlideUtils.load(getContext(), bean.getGiftImg(), img, new RequestOptions());

        holder.setText(R.id.tv_gift_name, bean.getGiftName() + "  "
                + StringUtil.strFormat(bean.getGiftNumber()) + "鱼币");

        holder.setText(R.id.tv_time, bean.getCreateDate());
        // For example, user Li with flag 1 gives "送给 Li".
        holder.setText(R.id.tv_username, getTag() + bean.getUserName());
    }

    private String getTag() {
        // Only 1 gives the 送给 prefix; 0 and every other value give 来自.
        if (position == 1) {
            return "送给 ";
        } else {
            return "来自 ";
        }
    }
}
