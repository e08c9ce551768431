/*
 * Submits a leader application map and sends verification codes for a phone number, telling the
 * view about success and toasting text from the server.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.ApplyBusinessModel;
import com.th.jiuyu.mvp.view.IApplyBusinessView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class ApplyBusinessPresenter extends BasePresenter<IApplyBusinessView> {

    private final ApplyBusinessModel model;

    public ApplyBusinessPresenter(IApplyBusinessView mvpView) {
        super(mvpView);
        model = new ApplyBusinessModel();
    }


    public void applyLeader(Map<String,Object> map) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if(mvpView==null){
                    return;
                }
                mvpView.applySuccess();
                // On success, the data string returned by the server is itself shown as a long
                // toast after applySuccess.
                ToastUtil.showLong(data);
            }

            @Override
            protected void onFail(int code, String msg) {
                if(mvpView!=null){
                    mvpView.applyFail();
                }
                // The failure message is toasted even when the view is detached, unlike success,
                // which returns early.
                ToastUtil.showLong(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(mvpView==null){
                    return;
                }
                // Thrown errors also reach applyFail, but this handler shows no toast of its own.
                mvpView.applyFail();
            }
        };
        addDisposable(observer);
        model.applyLeader(map, observer);
    }

    public void sendVerCode(String phone, String validateType, String bizTypel) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if(mvpView == null){
                    return;
                }
                // validateType and bizTypel are forwarded unchanged; a failure only toasts the
                // message and does not notify the view, so sendCodeSuccess is the view's only
                // signal.
                mvpView.sendCodeSuccess();
                ToastUtil.showShort("已发送");
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        model.sendVerCode(phone,validateType,bizTypel,observer);
        addDisposable(observer);
    }
}
