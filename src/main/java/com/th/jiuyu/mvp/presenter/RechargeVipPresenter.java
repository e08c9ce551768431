/*
 * Loads membership plans and creates a membership order for IRechargeVipView. getImVipList fetches
 * the plan list. createVipIm turns a chosen plan id plus a remark into a PrePayBean for payment.
 * Both methods register their observer via addDisposable before calling RechargeVipModel. Server
 * failures (onFail) and thrown errors (onError) fold into the same getDataFail callback, and every
 * callback returns early when mvpView is null.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.activity.invoice.bean.PrePayBean;
import com.th.jiuyu.bean.RechargeVipBean;
import com.th.jiuyu.mvp.model.RechargeVipModel;
import com.th.jiuyu.mvp.view.IRechargeVipView;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;

public class RechargeVipPresenter extends BasePresenter<IRechargeVipView> {

    private final RechargeVipModel rechargeVipModel;

    public RechargeVipPresenter(IRechargeVipView view) {
        super(view);
        rechargeVipModel = new RechargeVipModel();
    }

    /**
     * 获取vip列表
     */
    public void getImVipList() {
        RxObserver<List<RechargeVipBean>> observer = new RxObserver<List<RechargeVipBean>>() {
            @Override
            protected void onSuccess(List<RechargeVipBean> list) {
                if (mvpView == null) {
                    return;
                }
                // The list is passed on exactly as received, including when it is empty.
                mvpView.vipIMList(list);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is kept first so RxObserver's base handling runs before the view
                // is notified.
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        rechargeVipModel.getVipIMList(observer);
    }

    /**
     * 创建会员订单
     *
     * @param vipId id
     * @param remark 备注
     */
    public void createVipIm(long vipId, String remark) {
        RxObserver<PrePayBean> observer = new RxObserver<PrePayBean>() {
            @Override
            protected void onSuccess(PrePayBean prePayBean) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getOrderNo(prePayBean);
            }

            @Override
            protected void onFail(int code, String msg) {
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
        // The model's createVipIm takes the observer first, with the plan id and remark after it.
        rechargeVipModel.createVipIm(observer, vipId, remark);
    }
 }
