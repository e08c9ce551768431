/*
 * Submits a feedback parameter map through FeedBackModel and tells IFeedBackView on success, while
 * a server failure only shows its message as a toast.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.FeedBackModel;
import com.th.jiuyu.mvp.view.IFeedBackView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {
    private final FeedBackModel feedBackModel = new FeedBackModel();

    public FeedBackPresenter(IFeedBackView view) {
        super(view);
    }

    public void addFeedBack(Map<String, Object> params){
        RxObserver observer = new RxObserver<String>(){

            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.success();
            }

            // A failure only shows a toast; this class gives the view no callback.
            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        feedBackModel.addFeedBack(params, observer);
    }
}
