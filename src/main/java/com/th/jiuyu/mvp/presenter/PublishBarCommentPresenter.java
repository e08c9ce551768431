/*
 * Sends a map of post fields through PublishBarCommentModel and reports the outcome to an
 * IPublishView. publishMsg builds an RxObserver, registers it with addDisposable, then hands it to
 * the model. Every callback returns early when mvpView is null, so a response that arrives with no
 * view does nothing.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.PublishBarCommentModel;
import com.th.jiuyu.mvp.view.IPublishView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class PublishBarCommentPresenter extends BasePresenter<IPublishView> {

    private final PublishBarCommentModel model;

    public PublishBarCommentPresenter(IPublishView view) {
        super(view);
        model = new PublishBarCommentModel();
    }

    /**
     * 发布
     */
    public void publishMsg(Map<String, Object> map){
        // The String response body is never read; success only triggers publishSuccess.
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                if (mvpView == null){
                    return;
                }

                mvpView.publishSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null){
                    return;
                }

                mvpView.publishFail();
                ToastUtil.showShort(msg);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so RxObserver's own handling still happens before the
                // view is told. Unlike onFail, which shows the server's msg, this shows a fixed
                // text.
                super.onError(e);
                if (mvpView == null){
                    return;
                }
                mvpView.publishFail();
                ToastUtil.showShort("失败");
            }
        };
        // The observer is registered with the presenter before the model starts the request with
        // it.
        addDisposable(observer);
        model.publishContent(map, observer);
    }
}
