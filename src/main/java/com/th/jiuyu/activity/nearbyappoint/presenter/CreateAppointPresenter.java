/*
 * Sends create, update and type-config requests for appointments through a CreateAppointModel and
 * passes each outcome to the attached ICreateAppointView. Each public method builds an RxObserver,
 * hands it to addDisposable, and then passes it with the caller's params to the matching model
 * call. Each callback maps success, a business failure or a transport error onto a view method.
 * Every callback checks mvpView for null first, so a result that arrives when no view is attached
 * is dropped.
 */
package com.th.jiuyu.activity.nearbyappoint.presenter;

import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.activity.nearbyappoint.model.CreateAppointModel;
import com.th.jiuyu.activity.nearbyappoint.view.ICreateAppointView;
import com.th.jiuyu.mvp.presenter.BasePresenter;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class CreateAppointPresenter extends BasePresenter<ICreateAppointView> {

    /**
     * A single model instance serves all three request methods of this presenter.
     */
    private final CreateAppointModel model = new CreateAppointModel();

    public CreateAppointPresenter() {
        super();
    }

    public CreateAppointPresenter(ICreateAppointView view) {
        super(view);
    }

    /**
     * On success the returned String is ignored and the view only gets upSuccess; both onFail and
     * onError go to upFailed with a message.
     */
    public void addAppoint(Map<String, Object> params) {
        RxObserver<String> observer = new RxObserver<String>() {

            @Override
            protected void onSuccess(String bean) {
                if (mvpView == null) {
                    return;
                }
                mvpView.upSuccess();
            }

            @Override
            protected void onFail(int code, String message) {
                if (mvpView == null) {
                    return;
                }
                mvpView.upFailed(message);
            }

            @Override
            public void onError(Throwable throwable) {
                // The inherited onError runs before the null check, so it runs whether or not a
                // view is still attached.
                super.onError(throwable);
                if (mvpView == null) {
                    return;
                }
                mvpView.upFailed(throwable.getMessage());
            }
        };
        // The observer goes to addDisposable before the model call, so it is registered before any
        // callback can reach it.
        addDisposable(observer);
        model.addAppoint(params, observer);
    }

    /**
     * Uses the same upSuccess/upFailed callbacks as addAppoint, so the view cannot tell an update
     * result from a create result by the callback alone.
     */
    public void updateAppoint(Map<String, Object> params) {
        RxObserver<String> observer = new RxObserver<String>() {

            @Override
            protected void onSuccess(String bean) {
                if (mvpView == null) {
                    return;
                }
                mvpView.upSuccess();
            }

            @Override
            protected void onFail(int code, String message) {
                if (mvpView == null) {
                    return;
                }
                mvpView.upFailed(message);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mvpView == null) {
                    return;
                }
                mvpView.upFailed(throwable.getMessage());
            }
        };
        addDisposable(observer);
        model.updateAppoint(params, observer);
    }


    /**
     * Unlike the two upload methods, failures here show a short toast with the message and then
     * call getDataFail; on success the list goes to dataLists exactly as received.
     */
    public void getTypeConfig(Map<String, Object> params) {
        RxObserver<List<AppointTypeBean>> observer = new RxObserver<List<AppointTypeBean>>() {

            @Override
            protected void onSuccess(List<AppointTypeBean> bean) {
                if (mvpView == null) {
                    return;
                }
                mvpView.dataLists(bean);
            }

            @Override
            protected void onFail(int code, String message) {
                if (mvpView == null) {
                    return;
                }
                ToastUtil.showShort(message);
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mvpView == null) {
                    return;
                }
                ToastUtil.showShort(throwable.getMessage());
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.getTypeConfig(params, observer);
    }
}
