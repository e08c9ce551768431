/*
 * Loads business type options and submits either a new business application or an edit of existing
 * info. It passes RxObserver callbacks to BusinessModel and forwards the results to IBusinessView
 * when mvpView is not null. Each observer is registered with addDisposable before the model call.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.BusinessType;
import com.th.jiuyu.mvp.model.BusinessModel;
import com.th.jiuyu.mvp.view.IBusinessView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class BusinessPresenter extends BasePresenter<IBusinessView> {

    private final BusinessModel model = new BusinessModel();


    public BusinessPresenter(IBusinessView mvpView) {
        super(mvpView);
    }

    public void getDeptType(String userId){
        RxObserver<List<BusinessType>> rxObserver = new RxObserver<List<BusinessType>>() {
            @Override
            protected void onSuccess(List<BusinessType> businessTypes) {
                if(mvpView == null)
                    return;
                mvpView.deptType(businessTypes);
            }

            // A failed type lookup is dropped: the view gets no deptType call and no message.
            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(rxObserver);
        model.getDeptType(userId,rxObserver);
    }

    /**
     * mode selects the request: 1 sends a new application and 2 updates existing info. Any other
     * value registers the observer but sends nothing, so no callback ever fires.
     */
    public void applyBusiness(Map<String,Object> map,int mode){
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String msg) {
               if(mvpView == null)
                   return;
                mvpView.applySuccess();
            }

            // A server failure only shows its message, and only while a view exists; applyFail is
            // reached only through onError.
            @Override
            protected void onFail(int code, String msg) {
                if(mvpView == null)
                    return;
                ToastUtil.showShort(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(mvpView == null)
                    return;
                mvpView.applyFail();
            }
        };
        addDisposable(rxObserver);
        if(mode == 1)//申请
            model.applyBusiness(map,rxObserver);
        else if(mode == 2){//修改
            model.updateDeptInfo(map,rxObserver);
        }
    }
}
