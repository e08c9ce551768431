/*
 * Favourites list. Each item's jsonStr is parsed with GsonUtil into chat messages when sourceType
 * is 0, or into notes otherwise, and the first element's text and user name are shown. The row
 * also sets the type tag's visibility and the creation time. Delete and content taps are passed,
 * with the item and its current position, to the BaseAdapterClick set through setBaseAdapterClick.
 */
package com.th.jiuyu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.CollectionListBean;
import com.th.jiuyu.im.model.CollectMessageListBean;
import com.th.jiuyu.im.model.NoteListBean;
import com.th.jiuyu.im.utils.GsonUtil;

import java.util.List;

/**
 * 收藏列表
 */
public class CollectionAdapter extends BaseQuickAdapter<CollectionListBean.ListBean, BaseViewHolder> {

    Gson gson = new Gson();

    public CollectionAdapter() {
        super(R.layout.adapter_collection_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionListBean.ListBean item) {

        // Cleared first so a recycled row shows no leftover text when the new item has none.
        helper.setText(R.id.str, "");
        if (item.getSourceType() == 0) {
            // The JSON is parsed again on every bind. Only element 0 is used, and an empty list
            // leaves the text cleared and the nickname unchanged.
            List<CollectMessageListBean> listBeans = GsonUtil.jsonToList(item.getJsonStr(), CollectMessageListBean.class);
            if (listBeans.size() > 0) {

                // Empty text leaves the str view cleared.
                if (!TextUtils.isEmpty(listBeans.get(0).getText())) {
                    helper.setText(R.id.str, listBeans.get(0).getText());
                }
                helper.setText(R.id.nickname, listBeans.get(0).getUserName().toString());
            }
        } else {
            List<NoteListBean> listBeans = GsonUtil.jsonToList(item.getJsonStr(), NoteListBean.class);
            if (listBeans.size() > 0) {

                // Each level of the note is null-checked and the content list must be non-empty
                // before the first content block's text is read.
                if (listBeans.get(0).getNoteContent() != null && listBeans.get(0).getNoteContent().getContent() != null && listBeans.get(0).getNoteContent().getContent().size() > 0) {
                    if (!TextUtils.isEmpty(listBeans.get(0).getNoteContent().getContent().get(0).getText())) {
                        helper.setText(R.id.str, listBeans.get(0).getNoteContent().getContent().get(0).getText());
                    }
                }

                helper.setText(R.id.nickname, listBeans.get(0).getUserName().toString());
            }
        }

        // Hidden for sourceType 0 (chat messages) and shown for every other source type.
        helper.setGone(R.id.type, item.getSourceType() == 0 ? true : false);
        helper.setText(R.id.time, item.getCreateTime());

        // Listeners are replaced on each bind so they capture the current item. The position is
        // read at click time, so it is current after earlier removals.
        helper.getView(R.id.delete).setOnClickListener(v -> {
            if (baseAdapterClick != null) {
                baseAdapterClick.deleteClick(v, item, helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.con).setOnClickListener(v -> {
            if (baseAdapterClick != null) {
                baseAdapterClick.itemClick(v, item, helper.getAdapterPosition());
            }
        });

    }

    /**
     * Declared with the raw interface type, so callbacks receive the ListBean through the
     * unchecked generic parameter.
     */
    private BaseAdapterClick baseAdapterClick;

    public void setBaseAdapterClick(BaseAdapterClick baseAdapterClick) {
        this.baseAdapterClick = baseAdapterClick;
    }

    /**
     * Callbacks receive the clicked view, the bound item and its adapter position.
     */
    public interface BaseAdapterClick<T> {
        void deleteClick(View view, T bean, int pos);

        void itemClick(View view, T bean, int pos);
    }

}
