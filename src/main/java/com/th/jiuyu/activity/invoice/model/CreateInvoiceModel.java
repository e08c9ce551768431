/*
 * Issues the invoice-creation flow's network calls: create, type list, price lookup for one type
 * id, prepay and user pay info. Each method builds its request from doRxRequest(), composes
 * RxSchedulers.io_main() and subscribes the caller's RxObserver, so results arrive only through
 * that observer and nothing is returned or stored here.
 */
package com.th.jiuyu.activity.invoice.model;

import com.th.jiuyu.activity.invoice.bean.InvoiceCreateBean;
import com.th.jiuyu.activity.invoice.bean.InvoiceTypeBean;
import com.th.jiuyu.activity.invoice.bean.PrePayBean;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.mvp.model.BaseModel;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class CreateInvoiceModel extends BaseModel {

    /**
     * The map is passed through unchanged, so the caller decides which keys the request carries.
     */
    public void createInvoice(Map<String, Object> map, RxObserver<InvoiceCreateBean> callback) {
        doRxRequest()
                .createInvoice(map)
                .compose(RxSchedulers.io_main())
                .subscribe(callback);
    }

    public void getTypeConfig(RxObserver<List<InvoiceTypeBean>> callback) {
        doRxRequest()
                .invoiceType()
                .compose(RxSchedulers.io_main())
                .subscribe(callback);
    }

    /**
     * Returns the same InvoiceTypeBean type as the type list; CreateInvoicePresenter reads only
     * its price from this response.
     */
    public void getRealPrice(String id, RxObserver<InvoiceTypeBean> callback) {
        doRxRequest()
                .invoicePrice(id)
                .compose(RxSchedulers.io_main())
                .subscribe(callback);
    }

    public void prepayPay(Map<String, Object> map, RxObserver<PrePayBean> callback) {
        doRxRequest()
                .createInvoicePrepay(map)
                .compose(RxSchedulers.io_main())
                .subscribe(callback);
    }

    public void getUserPayInfo(Map<String, Object> map, RxObserver<UserPayInfoPayInfo> callback) {
        doRxRequest()
                .getUserPayInfo(map)
                .compose(RxSchedulers.io_main())
                .subscribe(callback);
    }

}
