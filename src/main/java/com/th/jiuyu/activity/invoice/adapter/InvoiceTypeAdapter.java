/*
 * Shows invoice types as a list of buttons, one per InvoiceTypeBean, using the
 * invoice_content_popu_item row layout, and routes each button tap to the adapter's item-child
 * click listener.
 */
package com.th.jiuyu.activity.invoice.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.bean.InvoiceTypeBean;

public class InvoiceTypeAdapter extends BaseQuickAdapter<InvoiceTypeBean, BaseViewHolder> implements LoadMoreModule {

    public InvoiceTypeAdapter() {
        super(R.layout.invoice_content_popu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceTypeBean item) {
        Button btnType = helper.getView(R.id.btn_type);
        btnType.setText(item.getName());
        // The position is looked up when the button is tapped rather than at bind time, so it
        // stays correct if items shift after binding.
        btnType.setOnClickListener(v -> {
            setOnItemChildClick(v, getItemPosition(item));
        });
    }

}
