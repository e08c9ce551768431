/*
 * Drives a payment flow for IQuickPaymentView. It first obtains an order, either a recharge order
 * from a field map or a wallet order by type. It then creates quick-pay order data and finally
 * confirms payment with an order number and code. Each step is a separate call that the view makes
 * after the previous callback, and the presenter keeps no state between them beyond the model.
 * Every request registers its observer with addDisposable before handing it to QuickPaymentModel.
 * Failures only show a toast, and onError is left to RxObserver's default.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.AliMapBean;
import com.th.jiuyu.bean.OrderNumberBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.mvp.model.BindCardModel;
import com.th.jiuyu.mvp.model.QuickPaymentModel;
import com.th.jiuyu.mvp.view.IQuickPaymentView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

/**
 * 快捷支付
 */
public class QuickPaymentPresenter extends BasePresenter<IQuickPaymentView> {

    private final QuickPaymentModel quickPaymentModel;

    public QuickPaymentPresenter(IQuickPaymentView view) {
        super(view);
        quickPaymentModel = new QuickPaymentModel();
    }

    /**
     * 生成充值订单
     */
    public void generateOrderNumber(Map<String, Object> map) {
        RxObserver<OrderNumberBean> observer = new RxObserver<OrderNumberBean>() {
            @Override
            protected void onSuccess(OrderNumberBean response) {
                if (mvpView == null){
                    return;
                }
                // Only the AliMapBean nested under getData() is passed to the view; the rest of
                // the response is dropped.
                AliMapBean data = response.getData().getAliMap();
                mvpView.orderData(data);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort("订单生成失败");
            }
        };
        addDisposable(observer);
        quickPaymentModel.generateOrderNumber(map,observer);
    }

    /**
     * 钱包生成订单
     * */
    public void getOrderNoByMoneybag(String type) {
        RxObserver<BindCardModel.OrderNo> observer = new RxObserver<BindCardModel.OrderNo>() {
            @Override
            protected void onSuccess(BindCardModel.OrderNo response) {
                if (mvpView == null){
                    return;
                }
                // The wallet response carries only an order number, so it is wrapped in a fresh
                // AliMapBean with just outTradeNo set. This lets the view receive both kinds of
                // order through the same orderData callback.
                AliMapBean data = new AliMapBean();
                data.setOutTradeNo(response.getOrderNo());
                mvpView.orderData(data);
            }

            @Override
            protected void onFail(int code, String msg) {
                // Failure callbacks here only toast and call no view method, so they need no
                // mvpView check.
                ToastUtil.showShort("订单生成失败");
            }
        };
        addDisposable(observer);
        quickPaymentModel.getOrderNoByMoneybag(type,observer);
    }

    /**
     * 生成快捷支付订单数据
     */
    public void createQuickPayOrder(Map<String, Object> map) {
        RxObserver<QuickPayBean> observer = new RxObserver<QuickPayBean>() {
            @Override
            protected void onSuccess(QuickPayBean baen) {
                if (mvpView == null){
                    return;
                }

                mvpView.createOrder(baen);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        quickPaymentModel.createQuickPayOrder(map, observer);
    }

    /**
     * 快捷支付
     */
    public void quickPay(String orderNo, String code) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                if (mvpView == null){
                    return;
                }
                mvpView.paySuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        // code is quickPay's parameter and is forwarded to the model with orderNo; onFail's own
        // code parameter shadows it only inside that callback.
        quickPaymentModel.quickPay(orderNo, code, observer);
    }
}
