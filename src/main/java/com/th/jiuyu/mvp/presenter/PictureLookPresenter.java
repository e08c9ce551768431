/*
 * Sends one lookedPhoto request through PictureLookModel with the caller's map, and calls
 * lookedPhotoSuc on IPictureLookView when the request succeeds.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.PictureLookModel;
import com.th.jiuyu.mvp.view.IPictureLookView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class PictureLookPresenter extends BasePresenter<IPictureLookView> {
    private final PictureLookModel model;

    public PictureLookPresenter(IPictureLookView view) {
        super(view);
        model = new PictureLookModel();
    }

    public void lookedPhoto(Map<String, Object> map) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.lookedPhotoSuc();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                // A stream error shows the exception's own message as a long toast before the
                // inherited handling runs. A server failure shows errorMsg as a short toast
                // instead, and neither path notifies the view.
                ToastUtil.showLong(e.getMessage());
                super.onError(e);
            }
        };
        addDisposable(observer);
        model.lookedPhoto(map, observer);
    }
}
