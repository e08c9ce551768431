/*
 * Fetches the user's payment QR code through CollectionCodeModel and hands the returned string to
 * getQrCode on ICollectionCodeView.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.CollectionCodeModel;
import com.th.jiuyu.mvp.view.ICollectionCodeView;
import com.th.jiuyu.net.callback.RxObserver;

public class CollectionCodePresenter extends BasePresenter<ICollectionCodeView> {

    private final CollectionCodeModel model = new CollectionCodeModel();

    public CollectionCodePresenter(ICollectionCodeView mvpView) {
        super(mvpView);
    }

    public void getMyPayQRCode(String userId){
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                if(mvpView == null)
                    return;
                mvpView.getQrCode(s);
            }

            // Failures never reach the view: onFail does nothing, and onError only runs the base
            // handling.
            @Override
            protected void onFail(int code, String msg) {
                if(mvpView == null)
                    return;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(mvpView == null)
                    return;
            }
        };
        addDisposable(rxObserver);
        model.getMyPayQRCode( userId,rxObserver);
    }

}
