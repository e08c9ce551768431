/*
 * Creates and modifies orders and loads the dates open for booking, through OrderModel and
 * IOrderView. Each method registers its RxObserver with addDisposable before starting the model
 * call. Create and modify report through the same pair of view methods. Server failures and stream
 * errors both map to createOrderFail, giving the view one success path and one failure path.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.DeptBussinessDateListBean;
import com.th.jiuyu.bean.LeaderBean;
import com.th.jiuyu.mvp.model.OrderModel;
import com.th.jiuyu.mvp.view.IOrderView;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<IOrderView> {
    private final OrderModel model;

    public OrderPresenter(IOrderView view) {
        super(view);
        model = new OrderModel();
    }

    /**
     * 创建订单
     */
    public void orderCreate(Map<String, Object> map) {
        // No toast is shown on failure; createOrderFail is the only feedback, so any message is
        // left to the view.
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.createOrderSuccess();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.createOrderFail();
            }

            @Override
            public void onError(Throwable e) {
                // Inherited error handling runs before the view is told.
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.createOrderFail();
            }
        };
        addDisposable(observer);
        model.orderCreate(map, observer);
    }

    /**
     * 修改订单
     */
    public void orderModify(Map<String, Object> map) {
        // Modification reuses createOrderSuccess and createOrderFail, so the view reacts the same
        // way to either call and cannot tell them apart.
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.createOrderSuccess();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.createOrderFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.createOrderFail();
            }
        };
        addDisposable(observer);
        model.orderModify(map, observer);
    }

    /**
     * 获取预约订单的日期列表
     */
    public void dateList(int routeId) {
        // The list is passed to the view as returned. On failure nothing is shown and the view is
        // not called.
        RxObserver<List<DeptBussinessDateListBean>> observer = new RxObserver<List<DeptBussinessDateListBean>>() {
            @Override
            protected void onSuccess(List<DeptBussinessDateListBean> data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.dateList(data);
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
            }
        };
        addDisposable(observer);
        model.dateList(routeId, observer);
    }

    /**
     * 获取局长列表
     */
    public void leaderList(int cityId) {
        RxObserver<List<LeaderBean>> observer = new RxObserver<List<LeaderBean>>() {
            @Override
            protected void onSuccess(List<LeaderBean> data) {
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
            }
        };
        addDisposable(observer);
        model.leaderList(cityId, observer);
    }

}
