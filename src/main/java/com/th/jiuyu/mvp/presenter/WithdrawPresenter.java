/*
 * Submits withdrawal requests and fetches a user's card list through WithdrawModel, reporting to
 * an IWithdrawView. Both withdrawal methods pass params unchanged to the model and share the
 * applySuccess callback and the message toast, differing only in which model method they call.
 * Each method registers its RxObserver with addDisposable before starting the request.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.mvp.model.WithdrawModel;
import com.th.jiuyu.mvp.view.IWithdrawView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class WithdrawPresenter extends BasePresenter<IWithdrawView> {
    private final WithdrawModel model;

    public WithdrawPresenter(IWithdrawView view) {
        super(view);
        model = new WithdrawModel();
    }

    public void withdrawal(Map<String, Object> params) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView != null) {
                    mvpView.applySuccess();
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.withdrawal(params, observer);
    }

    public void withdrawalHuichao(Map<String, Object> params) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView != null) {
                    mvpView.applySuccess();
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.withdrawalHuichao(params, observer);
    }

    /**
     * The loading dialog is closed first on both success and failure, even when there is no view.
     * Failures show a fixed message instead of the server's.
     */
    public void getCardList(String userId) {
        RxObserver<CardList> observer = new RxObserver<CardList>() {
            @Override
            protected void onSuccess(CardList data) {
                LoadingUtils.closeDialog();
                if (mvpView != null) {
                    mvpView.getCardList(data);
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("获取数据失败");
            }
        };
        addDisposable(observer);
        model.getCardList(userId, observer);
    }
}
