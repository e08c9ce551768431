/*
 * Passes unread-count and location-update requests from the main screen to MainModel and reports
 * back through IMainView. Each method builds an RxObserver, registers it with addDisposable and
 * only then starts the model call.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.UnReadCountBean;
import com.th.jiuyu.mvp.model.MainModel;
import com.th.jiuyu.mvp.view.IMainView;
import com.th.jiuyu.net.callback.RxObserver;

public class MainPresenter extends BasePresenter<IMainView> {
    private final MainModel model;

    public MainPresenter(IMainView view) {
        super(view);
        model = new MainModel();
    }

    /**
     * Only the count field of the result reaches the view. Failures are dropped with neither a
     * toast nor a view call.
     */
    public void unReadCount(int userId, int type) {
        RxObserver<UnReadCountBean> observer = new RxObserver<UnReadCountBean>() {
            @Override
            protected void onSuccess(UnReadCountBean data) {
                mvpView.unReadCount(data.getCount());
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
            }
        };
        addDisposable(observer);
        model.unReadCount(userId, type, observer);
    }

    /**
     * The view's updateLocation runs when the request succeeds, fails with a server error or
     * errors out. The view therefore hears back in every outcome and gets no detail about which
     * one occurred.
     */
    public void updateLocation(String lng, String lat, String address) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView != null) {
                    mvpView.updateLocation();
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                if (mvpView != null) {
                    mvpView.updateLocation();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mvpView != null) {
                    mvpView.updateLocation();
                }
                // The view is notified before the inherited error handling runs.
                super.onError(e);
            }
        };
        addDisposable(observer);
        model.updateLocation(lng, lat, address, observer);
    }
}
