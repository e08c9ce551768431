/*
 * Fetches recharge options, a user's basic profile and pay info, and passes each result to an
 * IVirtualMoneyView. Each method creates an RxObserver, registers it with addDisposable and hands
 * it to the VirtualMoneyModel built in the constructor, so results come back asynchronously
 * through the observer.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.RechargeListBean;
import com.th.jiuyu.mvp.model.VirtualMoneyModel;
import com.th.jiuyu.mvp.view.IVirtualMoneyView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class VirtualMoneyPresenter extends BasePresenter<IVirtualMoneyView> {

    private final VirtualMoneyModel model;

    public VirtualMoneyPresenter(IVirtualMoneyView view) {
        super(view);
        model = new VirtualMoneyModel();
    }

    /**
     * The list goes straight to rechargeLists on success, while failures and errors make no view
     * callback.
     */
    public void rechargeList() {
        RxObserver<List<RechargeListBean>> observer = new RxObserver<List<RechargeListBean>>() {
            @Override
            protected void onSuccess(List<RechargeListBean> data) {
                if (mvpView == null) return;
                mvpView.rechargeLists(data);
            }

            @Override
            protected void onFail(int errorCode, String msg) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addDisposable(observer);
        model.rechargeList(observer);
    }

    /**
     * After the view receives the data, the returned user type is saved under the SPUtils key
     * userType. Both steps are skipped when mvpView is null.
     */
    public void basicInfo(String userId) {

        RxObserver<BasicInfoBean> observer = new RxObserver<BasicInfoBean>() {
            @Override
            protected void onSuccess(BasicInfoBean data) {
                if (mvpView == null) return;
                mvpView.basicInfo(data);
                SPUtils.put("userType", data.getUserType());
            }

            @Override
            protected void onFail(int errorCode, String msg) {

            }
        };
        addDisposable(observer);

        model.basicInfo(userId, observer);


    }

    /**
     * Every outcome path calls LoadingUtils.closeDialog. Server failures toast the server message,
     * and errors toast the exception's message.
     */
    public void getUserPayInfo(Map<String, Object> params) {
        RxObserver<UserPayInfoPayInfo> observer = new RxObserver<UserPayInfoPayInfo>() {
            @Override
            protected void onSuccess(UserPayInfoPayInfo data) {
                if (mvpView == null) return;
                mvpView.getUserPayInfo(data);
                LoadingUtils.closeDialog();
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtil.showShort(msg);
                LoadingUtils.closeDialog();
            }

            // The mvpView check comes before the toast and the dialog close, so with no view
            // neither of them runs.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) return;
                ToastUtil.showShort(e.getMessage());
                LoadingUtils.closeDialog();
            }
        };
        addDisposable(observer);
        model.getUserPayInfo(params, observer);
    }
}
