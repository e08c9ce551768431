/*
 * Changes a beauty entry's status and fetches beauty lists through ChangeBeautyStatusModel,
 * handing the results to IChangeBeautyStatusView. Both methods register their RxObserver with
 * addDisposable before starting the model request.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.mvp.model.ChangeBeautyStatusModel;
import com.th.jiuyu.mvp.view.IChangeBeautyStatusView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class ChangeBeautyStatusPresenter extends BasePresenter<IChangeBeautyStatusView> {

    private final ChangeBeautyStatusModel model = new ChangeBeautyStatusModel();

    public ChangeBeautyStatusPresenter(IChangeBeautyStatusView mvpView) {
        super(mvpView);
    }

    public void changeBeautyStatus(Map<String, Object> map) {
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // The success toast sits inside the null check, so nothing is shown if the view is
                // gone. Failures of the status change are silent.
                if (mvpView != null) {
                    ToastUtil.showShort( "操作成功");
                    mvpView.changeStatusSuccess();
                }
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        };
        addDisposable(rxObserver);
        model.changeBeautyStatus(map, rxObserver);
    }

    /**
     * userId, userName and mode are forwarded unchanged. The list reaches beautyList exactly as
     * received, and a failure shows only its message.
     */
    public void beautyList(String userId,String userName,int mode){
        RxObserver<List<BeautyBean>> rxObserver = new RxObserver<List<BeautyBean>>() {
            @Override
            protected void onSuccess(List<BeautyBean> businessTypes) {
                if(mvpView == null)
                    return;
                mvpView.beautyList(businessTypes);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort( msg);
            }
        };
        addDisposable(rxObserver);
        model.beautyList(userId,userName,mode,rxObserver);
    }
}
