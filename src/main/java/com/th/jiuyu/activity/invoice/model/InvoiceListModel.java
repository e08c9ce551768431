/*
 * Fetches the invoice list for the given query map and delivers it only to the supplied
 * RxObserver, using the same request, compose and subscribe chain as CreateInvoiceModel.
 */
package com.th.jiuyu.activity.invoice.model;

import com.th.jiuyu.activity.invoice.bean.InvoiceLiseBean;
import com.th.jiuyu.mvp.model.BaseModel;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class InvoiceListModel extends BaseModel {

    public void invoiceList(Map<String, Object> map, RxObserver<InvoiceLiseBean> callback) {
        doRxRequest()
                .invoiceList(map)
                .compose(RxSchedulers.io_main())
                .subscribe(callback);
    }

}
