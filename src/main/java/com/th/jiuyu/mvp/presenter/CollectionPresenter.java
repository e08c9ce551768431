/*
 * Runs payment collection and deletes collection records through CollectionModel, reporting each
 * outcome to ICollectionView. Both methods register their RxObserver with addDisposable and then
 * start the model request. Each view call is skipped when mvpView is null.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.CollectionListBean;
import com.th.jiuyu.bean.ResponModel;
import com.th.jiuyu.mvp.model.CollectionModel;
import com.th.jiuyu.mvp.view.ICollectionView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

public class CollectionPresenter extends BasePresenter<ICollectionView> {

    private final CollectionModel model = new CollectionModel();

    public CollectionPresenter(ICollectionView mvpView) {
        super(mvpView);
    }

    /**
     * outTradeNo, payWay and payPassWord go to the model unchanged. A server failure shows its
     * message and calls fail. A thrown error calls fail without a toast, after the base onError
     * has run.
     */
    public void applyCollection(String outTradeNo, String payWay, String payPassWord){
        RxObserver<CollectionListBean> rxObserver = new RxObserver<CollectionListBean>() {
            @Override
            protected void onSuccess(CollectionListBean collectionListBean) {
                if(mvpView == null)
                    return;
                mvpView.success(collectionListBean);
            }

            @Override
            protected void onFail(int code, String msg) {
                if(mvpView == null)
                    return;
                ToastUtil.showShort( msg);
                mvpView.fail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(mvpView == null)
                    return;
                mvpView.fail();
            }
        };
        addDisposable(rxObserver);
        model.applyCollection(outTradeNo,payWay,payPassWord,rxObserver);
    }

    /**
     * position is not sent to the server. It stays in the closure and is returned through
     * deleteSuccess so the view knows which row was removed. Failures of either kind call
     * deleteFail without showing a message.
     */
    public void deleteCollects(String userId, String collectId, final int position) {
        RxObserver<ResponModel> rxObserver = new RxObserver<ResponModel>() {
            @Override
            protected void onSuccess(ResponModel responModel) {
                if (mvpView == null) {
                    return;
                }
                mvpView.deleteSuccess(position);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.deleteFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.deleteFail();
            }
        };
        addDisposable(rxObserver);
        model.deleteCollects(userId, collectId, rxObserver);
    }
}
