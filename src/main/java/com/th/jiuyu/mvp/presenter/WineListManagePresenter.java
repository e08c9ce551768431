/*
 * Loads wine categories and a wine project list for a deptId and categoryId, saves edited wine
 * items and submits wine orders through WineListManageModel, reporting to an IWineListManageView.
 * Each call builds an RxObserver, registers it with addDisposable and hands it to the model, which
 * is set once in the constructor.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.bean.WineCategoryBean;
import com.th.jiuyu.bean.WineProjectBean;
import com.th.jiuyu.mvp.model.WineListManageModel;
import com.th.jiuyu.mvp.view.IWineListManageView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class WineListManagePresenter extends BasePresenter<IWineListManageView> {

    private final WineListManageModel model;

    public WineListManagePresenter(IWineListManageView view) {
        super(view);
        model = new WineListManageModel();
    }

    /**
     * The view gets a callback only on success. Server failures just toast the message.
     */
    public void categoryAll() {
        RxObserver<List<WineCategoryBean>> observer = new RxObserver<List<WineCategoryBean>>() {
            @Override
            protected void onSuccess(List<WineCategoryBean> data) {
                if (mvpView != null) {
                    mvpView.categoryData(data);
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                if (mvpView != null) {
                    ToastUtil.showShort(msg);
                }
            }
        };
        addDisposable(observer);
        model.categoryAll(observer);
    }

    /**
     * The view receives data.getProject() rather than the whole WineProjectBean. onFail only
     * toasts, while onError calls getWineListFail, so only errors routed to onError reach that
     * callback.
     */
    public void getWineList(int deptId, String categoryId) {
        RxObserver<WineProjectBean> observer = new RxObserver<WineProjectBean>() {
            @Override
            protected void onSuccess(WineProjectBean data) {
                if (mvpView != null) {
                    mvpView.wineList(data.getProject());
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                if (mvpView != null) {
                    ToastUtil.showShort(msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView != null) {
                    mvpView.getWineListFail();
                }
            }
        };
        addDisposable(observer);
        model.getWineList(deptId, categoryId, observer);
    }

    /**
     * Results are reported only by toast, with fixed success or failure text, and the view is
     * never called, so this works even when mvpView is null.
     */
    public void updateProject(List<WineBean> beanList) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtil.showShort("保存成功");
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtil.showShort("失败");
            }
        };
        addDisposable(observer);
        model.updateProject(beanList, observer);
    }

    /**
     * Success calls commitSuccess and failure toasts the server message.
     */
    public void wineOrderCommit(Map<String, Object> params) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView != null) {
                    mvpView.commitSuccess();
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.wineOrderCommit(params, observer);
    }
}
