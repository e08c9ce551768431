/*
 * Sends an edited activity record to the model as a Gson JSON string and reports the result only
 * through short toasts; the view is never called, so a reply after onDestroy still shows a toast.
 */
package com.th.jiuyu.mvp.presenter;

import com.google.gson.Gson;
import com.th.jiuyu.bean.OperateActivityInfoBean;
import com.th.jiuyu.mvp.model.ActivityInfoModel;
import com.th.jiuyu.mvp.view.IActivityInfoView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

public class ActivityInfoPresenter extends BasePresenter<IActivityInfoView> {

    private final ActivityInfoModel model;


    public ActivityInfoPresenter(IActivityInfoView mvpView) {
        super(mvpView);
        model = new ActivityInfoModel();
    }

    public void updateDeptActivity(OperateActivityInfoBean bean) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtil.showShort("提交成功，请等待后台审核");
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort("失败");
            }
        };
        addDisposable(observer);
        // The whole bean is serialized on each call, and by default Gson leaves null fields out of
        // the JSON it sends.
        model.updateDeptActivity(new Gson().toJson(bean), observer);
    }
}
