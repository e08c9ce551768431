/*
 * Loads invitation records for InviteView through InviteListModel, giving the view the whole
 * InviteListBean on success and calling getDataFail on any failure.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.InviteListBean;
import com.th.jiuyu.mvp.model.InviteListModel;
import com.th.jiuyu.mvp.view.InviteView;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class InviteListPresenter extends BasePresenter<InviteView> {

    private final InviteListModel model = new InviteListModel();

    public InviteListPresenter(InviteView view) {
        super(view);
    }

    public void inviteRecord(Map<String,Object> params) {
        RxObserver observer = new RxObserver<InviteListBean>() {
            @Override
            protected void onSuccess(InviteListBean data) {
                if (mvpView == null) {
                    return;
                }
                // The entire response object goes to the view unchanged.
                mvpView.inviteLists(data);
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
                // The base error handling runs first, then the view check.
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.inviteRecord(params, observer);
    }

}
