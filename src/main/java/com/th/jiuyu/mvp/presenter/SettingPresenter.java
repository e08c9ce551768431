/*
 * Logs a user out on the server through SettingModel and tells ISettingView to finish logging out.
 * The observer is registered via addDisposable before the model call.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.SettingModel;
import com.th.jiuyu.mvp.view.ISettingView;
import com.th.jiuyu.net.callback.RxObserver;

public class SettingPresenter extends BasePresenter<ISettingView> {

    private final SettingModel model;

    public SettingPresenter(ISettingView view) {
        super(view);
        model = new SettingModel();
    }

    /**
     * 退出登录
     */
    public void loginOut(String userId) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                if (mvpView == null) {
                    return;
                }
                mvpView.loginOut();
            }

            // A failed server call still triggers mvpView.loginOut, so the view logs out either
            // way; onError is left to RxObserver's default.
            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.loginOut();
            }
        };
        addDisposable(observer);
        model.loginOut(userId, observer);
    }
}
