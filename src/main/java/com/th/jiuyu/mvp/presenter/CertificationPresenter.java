/*
 * Submits identity certification data and requests verification codes through CertificationModel,
 * reporting each success to ICertificationView. Failures from either request show only the server
 * message as a toast; the view is not told.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.CertificationModel;
import com.th.jiuyu.mvp.view.ICertificationView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class CertificationPresenter extends BasePresenter<ICertificationView> {

    private final CertificationModel model = new CertificationModel();

    public CertificationPresenter(ICertificationView mvpView) {
        super(mvpView);
    }

    /**
     * map is passed to the model untouched, so its keys are decided entirely by the caller.
     */
    public void certification(Map<String, Object> map) {
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                if (mvpView != null)
                    mvpView.certificationSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(rxObserver);
        model.certification(map, rxObserver);
    }


    /**
     * 发送验证码
     */
    public void sendVerCode(String mobile, String eventType, String longid) {
        // The sent-confirmation toast appears only when a view exists. Here the model call comes
        // before addDisposable, the opposite order from certification.
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String msg) {
                if (mvpView != null) {
                    mvpView.sendCodeSuccess();
                    ToastUtil.showShort("已发送");
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort( msg);
            }
        };
        model.sendVerCode(mobile, eventType, longid, rxObserver);
        addDisposable(rxObserver);
    }
}
