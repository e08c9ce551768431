/*
 * Connects the invoice-creation screen to CreateInvoiceModel: each public method builds an
 * RxObserver, registers it with addDisposable, then starts the matching model call, and the
 * observer turns the response into one ICreateInvoiceView callback. Every callback first returns
 * early when mvpView is null, so a response arriving with no view attached is dropped without
 * touching the UI. createInvoice, prepayPay and getUserPayInfo report business failures through
 * createFailed, while getTypeConfig and getRealPrice report both failures and errors through
 * getDataFail.
 */
package com.th.jiuyu.activity.invoice.presenter;

import com.th.jiuyu.activity.invoice.bean.InvoiceCreateBean;
import com.th.jiuyu.activity.invoice.bean.InvoiceTypeBean;
import com.th.jiuyu.activity.invoice.bean.PrePayBean;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.activity.invoice.model.CreateInvoiceModel;
import com.th.jiuyu.activity.invoice.view.ICreateInvoiceView;
import com.th.jiuyu.mvp.presenter.BasePresenter;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class CreateInvoicePresenter extends BasePresenter<ICreateInvoiceView> {

    /**
     * Created in both constructors, so every presenter owns its own model instance.
     */
    private final CreateInvoiceModel model;

    /**
     * Passes no view to the base class; callbacks do nothing while mvpView is null.
     */
    public CreateInvoicePresenter() {
        this.model = new CreateInvoiceModel();
    }

    public CreateInvoicePresenter(ICreateInvoiceView view) {
        super(view);
        this.model = new CreateInvoiceModel();
    }

    public void createInvoice(Map<String, Object> map) {
        // onSuccess forwards only the new invoice id; onFail calls createFailed and then shows the
        // msg text as a toast.
        RxObserver<InvoiceCreateBean> observer = new RxObserver<InvoiceCreateBean>() {
            @Override
            protected void onSuccess(InvoiceCreateBean dataBean) {
                if (mvpView == null) return;
                mvpView.createSuccess(dataBean.getId());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) return;
                mvpView.createFailed();
                ToastUtil.showShort(msg);
            }

            @Override
            public void onError(Throwable throwable) {
                // The super call runs before the null check, so base error handling happens even
                // without a view; unlike onFail, this path shows only a toast and does not call
                // createFailed.
                super.onError(throwable);
                if (mvpView == null) return;
                ToastUtil.showShort(throwable.getMessage());
            }
        };
        // Registration comes before the model call, the same order every method in this presenter
        // follows.
        addDisposable(observer);
        model.createInvoice(map, observer);
    }

    public void prepayPay(Map<String, Object> map) {
        RxObserver<PrePayBean> observer = new RxObserver<PrePayBean>() {
            @Override
            protected void onSuccess(PrePayBean dataBean) {
                if (mvpView == null) return;
                // Passes on only the order number from the prepay response.
                mvpView.prePaySuccess(dataBean.getOrderNo());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) return;
                // A prepay failure reuses the createFailed callback rather than a separate one.
                mvpView.createFailed();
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
        model.prepayPay(map, observer);
    }

    public void getUserPayInfo(Map<String, Object> map) {
        RxObserver<UserPayInfoPayInfo> observer = new RxObserver<UserPayInfoPayInfo>() {
            @Override
            protected void onSuccess(UserPayInfoPayInfo dataBean) {
                if (mvpView == null) return;
                // Hands the whole UserPayInfoPayInfo to the view, leaving the two flags for the
                // view to interpret.
                mvpView.getUserPayInfo(dataBean);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) return;
                // Also reports failure through createFailed, so the view gets the same signal for
                // create, prepay and pay-info failures.
                mvpView.createFailed();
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
        model.getUserPayInfo(map, observer);
    }

    public void getTypeConfig() {
        RxObserver<List<InvoiceTypeBean>> observer = new RxObserver<List<InvoiceTypeBean>>() {
            @Override
            protected void onSuccess(List<InvoiceTypeBean> dataBean) {
                if (mvpView == null) return;
                // The list is passed on unchanged; an empty list still goes to dataLists rather
                // than getDataFail.
                mvpView.dataLists(dataBean);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) return;
                ToastUtil.showShort(msg);
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mvpView == null) return;
                ToastUtil.showShort(throwable.getMessage());
                // Unlike the create-side methods, errors here also call getDataFail, so the view
                // is notified for both failure kinds.
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.getTypeConfig(observer);
    }

    public void getRealPrice(String id) {
        RxObserver<InvoiceTypeBean> observer = new RxObserver<InvoiceTypeBean>() {
            @Override
            protected void onSuccess(InvoiceTypeBean dataBean) {
                if (mvpView == null) return;
                // Only the price field of the returned InvoiceTypeBean is used.
                mvpView.priceSuccess(dataBean.getPrice());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) return;
                ToastUtil.showShort(msg);
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mvpView == null) return;
                ToastUtil.showShort(throwable.getMessage());
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.getRealPrice(id, observer);
    }

}
