/*
 * Publishes content from a field map through PublishModel and maps the outcome onto IPublishView's
 * publishSuccess or publishFail. The observer is registered with addDisposable and then passed to
 * the model. Each callback returns early when mvpView is null.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.mvp.model.PublishModel;
import com.th.jiuyu.mvp.view.IPublishView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class PublishPresenter extends BasePresenter<IPublishView> {

    private final PublishModel model;

    public PublishPresenter(IPublishView view) {
        super(view);
        model = new PublishModel();
    }

    /**
     * 发布
     */
    public void publishMsg(Map<String, Object> map){
        RxObserver<DynamicBean> observer = new RxObserver<DynamicBean>() {
            @Override
            protected void onSuccess(DynamicBean trend) {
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
                // Thrown errors only call publishFail with no toast, whereas onFail also shows the
                // server's msg.
                super.onError(e);
                if (mvpView == null){
                    return;
                }
                mvpView.publishFail();
            }
        };
        addDisposable(observer);
        model.publishContent(map, observer);
    }
}
