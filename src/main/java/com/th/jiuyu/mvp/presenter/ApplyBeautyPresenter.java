/*
 * Submits a beauty application that the caller builds as a field map, and reports the outcome to
 * the view as applySuccess or applyFail.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.ApplyBeautyModel;
import com.th.jiuyu.mvp.view.IApplyBeautyView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class ApplyBeautyPresenter extends BasePresenter<IApplyBeautyView> {

    private final ApplyBeautyModel model;

    public ApplyBeautyPresenter(IApplyBeautyView mvpView) {
        super(mvpView);
        model = new ApplyBeautyModel();
    }


    public void applyBeauty(Map<String,Object> map) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if(mvpView ==null){
                    return;
                }
                mvpView.applySuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                // Here the null check comes before the toast, so a detached view also suppresses
                // the server message.
                if(mvpView ==null){
                    return;
                }
                ToastUtil.showShort(msg);
                mvpView.applyFail();
            }

            @Override
            public void onError(Throwable e) {
                // A thrown error also ends in applyFail after super.onError, so the view treats
                // network errors and server rejections the same way.
                super.onError(e);
                if(mvpView ==null){
                    return;
                }
                mvpView.applyFail();
            }
        };
        addDisposable(observer);
        model.applyBeauty(map,observer);
    }
}
