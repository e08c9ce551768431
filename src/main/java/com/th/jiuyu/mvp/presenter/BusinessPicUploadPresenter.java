/*
 * Drives uploading and deleting a business's pictures. Each public method builds an RxObserver
 * whose callbacks report the outcome to the IBusinessPicUploadView, registers it through
 * addDisposable, then hands it with the OperatePicBean to BusinessPicUploadModel. Both flows treat
 * a server-side failure (onFail) and a thrown error (onError) alike as far as the view is
 * concerned, and each checks mvpView for null before calling it.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.OperatePicBean;
import com.th.jiuyu.mvp.model.BusinessPicUploadModel;
import com.th.jiuyu.mvp.view.IBusinessPicUploadView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

public class BusinessPicUploadPresenter extends BasePresenter<IBusinessPicUploadView>{

    private final BusinessPicUploadModel model = new BusinessPicUploadModel();
    public BusinessPicUploadPresenter(IBusinessPicUploadView mvpView) {
        super(mvpView);
    }

    /**
     * The upload result goes to uploadSuccess or uploadFail. A failure also shows a toast: the
     * server message on onFail, or a fixed failure text on onError. The onError toast is shown
     * even when the view is null, because it sits outside the null check.
     */
    public void updateDeptImg(OperatePicBean bean){
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String msg) {
                if(mvpView != null)
                    mvpView.uploadSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
                if(mvpView != null)
                    mvpView.uploadFail();
            }

            @Override
            public void onError(Throwable e) {
                // The base onError runs first, so its own handling happens before the view is
                // told.
                super.onError(e);
                if(mvpView != null)
                    mvpView.uploadFail();
                ToastUtil.showShort("失败");
            }
        };
        addDisposable(rxObserver);
        model.updateDeptImg(bean,rxObserver);
    }

    /**
     * Has the same shape as updateDeptImg, but onError shows no toast, so only onFail puts a
     * message in front of the user.
     */
    public void delDeptImg(OperatePicBean bean){
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String msg) {
                if(mvpView != null)
                mvpView.deleteSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
                if(mvpView != null)
                mvpView.deleteFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(mvpView != null)
                mvpView.deleteFail();
            }
        };
        addDisposable(rxObserver);
        model.delDeptImg(bean,rxObserver);
    }
}
