/*
 * Loads invoices for IInvoiceListView through InvoiceListModel, registering the observer with
 * addDisposable before the request and passing only the response's list on to the view, with each
 * callback skipped when mvpView is null.
 */
package com.th.jiuyu.activity.invoice.presenter;

import com.th.jiuyu.activity.invoice.bean.InvoiceLiseBean;
import com.th.jiuyu.activity.invoice.model.InvoiceListModel;
import com.th.jiuyu.activity.invoice.view.IInvoiceListView;
import com.th.jiuyu.mvp.presenter.BasePresenter;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class InvoiceListPresenter extends BasePresenter<IInvoiceListView> {

    private final InvoiceListModel model;

    public InvoiceListPresenter() {
        this.model = new InvoiceListModel();
    }

    public InvoiceListPresenter(IInvoiceListView view) {
        super(view);
        this.model = new InvoiceListModel();
    }

    public void invoiceList(Map<String, Object> map) {
        RxObserver<InvoiceLiseBean> observer = new RxObserver<InvoiceLiseBean>() {
            @Override
            protected void onSuccess(InvoiceLiseBean dataBean) {
                if (mvpView == null) return;
                // Only the list inside InvoiceLiseBean reaches the view; other fields of the
                // response are not read here.
                mvpView.dataLists(dataBean.getList());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) return;
                // Business failures call getDataFail before the toast, whereas the error path
                // below only shows a toast and leaves the view without a callback.
                mvpView.getDataFail();
                ToastUtil.showShort(msg);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mvpView == null) return;
                ToastUtil.showShort(throwable.getMessage());
            }
        };
        addDisposable(observer);
        model.invoiceList(map, observer);
    }

}
