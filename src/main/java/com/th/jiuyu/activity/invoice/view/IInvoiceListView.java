/*
 * Callbacks that deliver a list of InvoiceBean items to a view or report a load failure.
 */
package com.th.jiuyu.activity.invoice.view;

import com.th.jiuyu.activity.invoice.bean.InvoiceBean;

import java.util.List;

public interface IInvoiceListView {
    void getDataFail();

    void dataLists(List<InvoiceBean> datas);
}
