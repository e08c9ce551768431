/*
 * Drives the payment flows through PaymentModel and IPaymentView: loading cards and user data,
 * obtaining order numbers from several sources, creating and running quick-pay orders, and
 * checking payment status. Each method registers an RxObserver with addDisposable before starting
 * its model call. Some paths close the shared LoadingUtils dialog in both outcomes, while others
 * close it on one side only or not at all. Three order sources all end in the view's orderData,
 * each supplying an AliMapBean.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.bean.AliMapBean;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.OrderNumberBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.YunPayBean;
import com.th.jiuyu.mvp.model.BindCardModel;
import com.th.jiuyu.mvp.model.PaymentModel;
import com.th.jiuyu.mvp.view.IPaymentView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class PaymentPresenter extends BasePresenter<IPaymentView> {

    private final PaymentModel model;

    public PaymentPresenter(IPaymentView view) {
        super(view);
        model = new PaymentModel();
    }


    /*获取卡片列表*/
    public void getCardList(String type) {
        RxObserver<CardList> observer = new RxObserver<CardList>() {

            @Override
            protected void onSuccess(CardList data) {
                // The loading dialog is closed in both outcomes. A failure shows a fixed message
                // instead of the server's errorMsg.
                LoadingUtils.closeDialog();
                if (mvpView != null) {
                    mvpView.getCardList(data);
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("获取数据失败");
            }
        };
        addDisposable(observer);
        model.getCardList(type, observer);
    }

    /*获取用户信息*/
    public void getUserInfo(String id) {
        RxObserver<UserInfoBean> observer = new RxObserver<UserInfoBean>() {

            @Override
            protected void onSuccess(UserInfoBean data) {
                // Same handling as getCardList: the dialog closes either way, and a failure shows
                // a fixed message.
                LoadingUtils.closeDialog();
                if (mvpView != null) {
                    mvpView.getUserInfo(data);
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("获取数据失败");
            }
        };
        addDisposable(observer);
        model.getUserInfo(id, observer);
    }

    /*生成订单号*/
    public void generateOrderNumber(Map<String, Object> map) {
        RxObserver<OrderNumberBean> observer = new RxObserver<OrderNumberBean>() {

            @Override
            protected void onSuccess(OrderNumberBean data) {
                if (mvpView != null) {
                    // The order data sits two levels deep in the response; only its AliMapBean is
                    // handed to the view.
                    AliMapBean aliMap = data.getData().getAliMap();
                    mvpView.orderData(aliMap);
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        addDisposable(observer);
        model.generateOrderNumber(map, observer);
    }

    /*根据钱包充值ID生成支付订单*/
    public void getOrderNoByMoneybag(String moneybagId) {
        RxObserver<BindCardModel.OrderNo> observer = new RxObserver<BindCardModel.OrderNo>() {

            @Override
            protected void onSuccess(BindCardModel.OrderNo data) {
                if (mvpView != null) {
                    // The server returns only an order number here, so a new AliMapBean is built
                    // with just outTradeNo set by this code. The view receives the same type as
                    // from generateOrderNumber, which lets one orderData handler serve both.
                    AliMapBean mapBean = new AliMapBean();
                    mapBean.setOutTradeNo(data.getOrderNo());
                    mvpView.orderData(mapBean);
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort("订单生成失败");
            }
        };
        addDisposable(observer);
        model.getOrderNoByMoneybag(moneybagId, observer);
    }

    /*获取发票二维码*/
    public void createInvoiceQRCode(Map<String, Object> map) {
        RxObserver<BindCardModel.OrderNo> observer = new RxObserver<BindCardModel.OrderNo>() {

            @Override
            protected void onSuccess(BindCardModel.OrderNo data) {
                if (mvpView != null) {
                    // Builds the same outTradeNo-only AliMapBean as getOrderNoByMoneybag, but a
                    // failure shows the server's errorMsg rather than a fixed message.
                    AliMapBean mapBean = new AliMapBean();
                    mapBean.setOutTradeNo(data.getOrderNo());
                    mvpView.orderData(mapBean);
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        addDisposable(observer);
        model.createInvoiceQRCode(map, observer);
    }

    public void createYunPayHuiChao(Map<String, Object> map) {
        RxObserver<YunPayBean> observer = new RxObserver<YunPayBean>() {

            @Override
            protected void onSuccess(YunPayBean data) {
                if (mvpView != null) {
                    // Only the tn field of the response reaches the view.
                    mvpView.yunPayHuiChaoBean(data.getTn());
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        addDisposable(observer);
        model.createYunPayHuiChao(map, observer);
    }

    public void invoicePayStatus(Map<String, Object> map) {
        RxObserver<Integer> observer = new RxObserver<Integer>() {

            @Override
            protected void onSuccess(Integer data) {
                if (mvpView != null) {
                    // data is an Integer, so comparing it with an int literal unboxes it and
                    // compares by value. 3 calls paySuccess, 2 calls payProcess, 1, 4 and 5 only
                    // show a toast, and any other value does nothing. The toasts sit inside the
                    // view check, so nothing shows without a view, and server failures are
                    // ignored.
                    if (data == 3) {
                        mvpView.paySuccess();
                    } else if (data == 1) {
                        ToastUtil.showShort("待支付");
                    } else if (data == 2) {
                        mvpView.payProcess();
                    } else if (data == 4) {
                        ToastUtil.showShort("支付失败");
                    } else if (data == 5) {
                        ToastUtil.showShort("撤销支付");
                    }
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {

            }
        };
        addDisposable(observer);
        model.invoicePayStatus(map, observer);
    }

    /*快速支付生成订单*/
    public void createQuickPayOrder(Map<String, Object> map) {
        RxObserver<QuickPayBean> observer = new RxObserver<QuickPayBean>() {
            @Override
            protected void onSuccess(QuickPayBean data) {
                // The dialog closes in both outcomes; on failure the toast is shown before the
                // dialog closes.
                LoadingUtils.closeDialog();
                if (mvpView != null) {
                    mvpView.createOrder(data);
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
                LoadingUtils.closeDialog();
            }
        };
        addDisposable(observer);
        model.createQuickPayOrder(map, observer);
    }

    /* 支付 */
    public void quickPay(String id, String type) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                // The server's string result is ignored; success alone triggers paySuccess. The
                // loading dialog is not touched in either outcome.
                if (mvpView != null) {
                    mvpView.paySuccess();
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        addDisposable(observer);
        model.quickPay(id, type, observer);
    }

    /**
     * 获取用户信息
     */
    public void basicInfo(String userId) {
        RxObserver<BasicInfoBean> observer = new RxObserver<BasicInfoBean>() {
            @Override
            protected void onSuccess(BasicInfoBean data) {
                if (mvpView == null) {
                    return;
                }
                // The view gets the bean first and userType is stored afterwards, and only when a
                // view is set. The dialog is closed only on failure, so on success closing it is
                // left to the view.
                mvpView.basicInfo(data);
                SPUtils.put("userType", data.getUserType());
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("支付成功，但获取数据失败，请重启");
            }
        };
        addDisposable(observer);
        model.basicInfo(userId, observer);
    }
}
