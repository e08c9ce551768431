/*
 * Fills each invoice list row with creation time, name, tax info, price and status, and reports
 * taps on the row's detail button as item-child clicks. Through LoadMoreModule the adapter can
 * page in more rows at the end of the list.
 */
package com.th.jiuyu.activity.invoice.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.bean.InvoiceBean;

public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceBean, BaseViewHolder> implements LoadMoreModule {
    public InvoiceListAdapter() {
        super(R.layout.invoice_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvoiceBean bean) {
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.createTime);
        TextView tvType = holder.getView(R.id.tv_type);
        tvTime.setText(bean.getCreateTime());
        tvName.setText(bean.getName());
        // Concatenating with an empty string turns taxInfo into text whatever its type, so
        // setText(int) is never called by mistake.
        tvType.setText("" + bean.getTaxInfo());
        // The plain-string form prints the price without an exponent, and a yuan sign is prefixed.
        tvPrice.setText("¥" + bean.getPrice().toPlainString());
        String[] stringArray = getContext().getResources().getStringArray(R.array.invoiceStatus);
        // The status code is used directly as an index into the invoiceStatus string array, so
        // each status value must be a valid index into that array.
        tvStatus.setText(stringArray[bean.getStatus()]);
        holder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up from the bean at click time, so it stays correct after
                // rows before it are inserted or removed.
                setOnItemChildClick(v, getItemPosition(bean));
            }
        });

    }
}
