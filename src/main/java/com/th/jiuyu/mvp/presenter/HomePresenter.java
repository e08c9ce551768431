/*
 * Loads the bar list and checks for app updates for IHomeView through HomeModel. barList follows
 * the RxObserver pattern and calls getDataFail on any failure. checkUpdate uses a plain
 * DisposableObserver whose error and completion handlers do nothing, so the view hears only about
 * a delivered AppUpdateBean.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.AppUpdateBean;
import com.th.jiuyu.bean.BarRecordBean;
import com.th.jiuyu.mvp.model.HomeModel;
import com.th.jiuyu.mvp.view.IHomeView;
import com.th.jiuyu.net.callback.RxObserver;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeView> {
    private final HomeModel model = new HomeModel();

    public HomePresenter(IHomeView view) {
        super(view);
    }

    /**
     * 获取舞吧列表
     */
    public void barList(Map<String, Object> params){
        RxObserver observer = new RxObserver<BarRecordBean>(){

            @Override
            protected void onSuccess(BarRecordBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.barLists(data.getRecords());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.barList(params, observer);
    }

    /**
     * 检查更新
     */
    public void checkUpdate(){
        // Errors from the update check are ignored, and the view is not told when it fails.
        DisposableObserver<AppUpdateBean> disposableObserver = new DisposableObserver<AppUpdateBean>(){

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AppUpdateBean value) {
                if (mvpView == null) {
                    return;
                }
                mvpView.checkUpdate(value);
            }
        };
        // The observer is registered after the model call here, the reverse of the order barList
        // uses.
        model.checkUpdate(disposableObserver);
        addDisposable(disposableObserver);
    }
}
