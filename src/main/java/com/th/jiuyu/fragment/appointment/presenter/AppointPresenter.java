/*
 * Connects IAppointView to AppointModel. Each public method builds an RxObserver and registers it
 * with addDisposable before passing it to the model. The observer turns a success or failure into
 * one view callback. Every callback that touches the view first checks mvpView, because the
 * response can arrive when no view is set.
 */
package com.th.jiuyu.fragment.appointment.presenter;

import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.fragment.appointment.bean.AppointBean;
import com.th.jiuyu.fragment.appointment.model.AppointModel;
import com.th.jiuyu.fragment.appointment.view.IAppointView;
import com.th.jiuyu.mvp.presenter.BasePresenter;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class AppointPresenter extends BasePresenter<IAppointView> {

    /**
     * One model per presenter; it holds no state of its own, so calls can overlap.
     */
    private final AppointModel model = new AppointModel();

    public AppointPresenter(IAppointView view) {
        super(view);
    }

    public void getNearByList(Map<String, Object> params) {
        RxObserver<List<AppointBean>> observer = listObserver();
        // The observer is registered before the request starts, so it is already tracked when the
        // first result arrives.
        addDisposable(observer);
        model.getNearByList(params, observer);
    }

    public void getMyAppointList(Map<String, Object> params) {
        RxObserver<List<AppointBean>> observer = listObserver();
        addDisposable(observer);
        model.getMyAppointList(params, observer);
    }

    /**
     * Nearby and own lists share this observer, so both end in the same dataLists call; the view
     * cannot tell from the callback which request answered. On failure it shows the message and
     * then calls getDataFail.
     */
    private RxObserver<List<AppointBean>> listObserver() {
        return new RxObserver<List<AppointBean>>() {
            @Override
            protected void onSuccess(List<AppointBean> data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.dataLists(data);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                ToastUtil.showShort(msg);
                mvpView.getDataFail();
            }
        };
    }

    public void getTypeConfig(Map<String, Object> params) {
        RxObserver<List<AppointTypeBean>> observer = new RxObserver<List<AppointTypeBean>>() {
            @Override
            protected void onSuccess(List<AppointTypeBean> data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.typeDataLists(data);
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        };
        addDisposable(observer);
        model.getTypeConfig(params, observer);
    }

    public void updateAppoint(Map<String, Object> params) {
        RxObserver<Object> observer = new RxObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (mvpView == null) {
                    return;
                }
                // Unlike the list failure, an update failure shows no message here; the message
                // goes to upFailed for the view to display.
                mvpView.upSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.upFailed(msg);
            }
        };
        addDisposable(observer);
        model.updateAppoint(params, observer);
    }

    public void deleteAppoint(Map<String, Object> params) {
        RxObserver<Object> observer = new RxObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.deleteSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                // The message is shown without the mvpView check, because it needs no view.
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.deleteAppoint(params, observer);
    }
}
