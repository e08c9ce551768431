/*
 * Loads order lists, cancels and deletes orders, and fetches one order's detail, via
 * OrderListModel and IOrderListView. Every method creates an RxObserver, registers it with
 * addDisposable and only then starts the model request. The two list methods share the same
 * handling: only the records of the returned page reach the view, and any failure is reported
 * through getDataFail.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.OrderBean;
import com.th.jiuyu.bean.OrderListBean;
import com.th.jiuyu.mvp.model.OrderListModel;
import com.th.jiuyu.mvp.view.IOrderListView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class OrderListPresenter extends BasePresenter<IOrderListView> {
    private final OrderListModel model;

    public OrderListPresenter(IOrderListView view) {
        super(view);
        model = new OrderListModel();
    }

    /**
     * The map carries whatever query parameters the caller built and is passed through unchanged.
     * Only getRecords() of the result reaches the view; the other fields of OrderListBean stop
     * here.
     */
    public void orderList(Map<String, Object> map) {
        RxObserver<OrderListBean> observer = new RxObserver<OrderListBean>() {
            @Override
            protected void onSuccess(OrderListBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.orderList(data.getRecords());
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                // The toast comes before the null check, so the message shows even when no view is
                // set; getDataFail runs only when a view is set.
                ToastUtil.showShort(errorMsg);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable e) {
                // Inherited error handling runs first. The view then gets the same getDataFail as
                // for a server failure, so it sees a single failure path for both.
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.orderList(map, observer);
    }

    /**
     * Identical to orderList apart from the model endpoint. Results go to the same orderList view
     * method, so the view cannot tell which list produced them.
     */
    public void businessOrderList(Map<String, Object> map) {
        RxObserver<OrderListBean> observer = new RxObserver<OrderListBean>() {
            @Override
            protected void onSuccess(OrderListBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.orderList(data.getRecords());
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.businessOrderList(map, observer);
    }

    /*订单取消*/
    public void orderCancel(String orderId, String cancelReason) {
        // Success is reported only through orderCancelSuccess, with no payload. The reason string
        // is handed to the model untouched, and a failure only toasts.
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.orderCancelSuccess();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        addDisposable(observer);
        model.orderCancel(orderId, cancelReason, observer);
    }

    /*删除订单*/
    public void orderDelete(String orderId, String deleteReason) {
        // Mirrors orderCancel using the delete endpoint; failures only toast and never notify the
        // view.
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.orderDeleteSuccess();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        addDisposable(observer);
        model.orderDelete(orderId, deleteReason, observer);
    }

    /*订单详情*/
    public void orderDetail(int orderId, int businessType) {
        // Takes numeric ids, unlike the cancel and delete calls. A failure is swallowed silently,
        // so the view gets no callback when the detail cannot be loaded.
        RxObserver<OrderBean> observer = new RxObserver<OrderBean>() {
            @Override
            protected void onSuccess(OrderBean data) {
                if (mvpView != null) {
                    mvpView.orderDetail(data);
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
            }
        };
        addDisposable(observer);
        model.orderDetail(orderId, businessType, observer);
    }
}
