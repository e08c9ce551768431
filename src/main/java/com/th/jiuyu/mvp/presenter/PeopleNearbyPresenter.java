/*
 * Fetches a page of nearby people through PeopleNearbyModel and gives its records to INearByView.
 * The request map goes to the model unchanged. Server failures and stream errors both end in
 * getPeopleListFail, with the inherited onError running first. Every view call is skipped while
 * mvpView is null.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.PeopleNearByBean;
import com.th.jiuyu.mvp.model.PeopleNearbyModel;
import com.th.jiuyu.mvp.view.INearByView;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class PeopleNearbyPresenter extends BasePresenter<INearByView> {
    private final PeopleNearbyModel model;

    public PeopleNearbyPresenter(INearByView view) {
        super(view);
        model = new PeopleNearbyModel();
    }

    public void getNearByList(Map<String, Object> map) {
        RxObserver<PeopleNearByBean> observer = new RxObserver<PeopleNearByBean>() {
            @Override
            protected void onSuccess(PeopleNearByBean data) {
                if (mvpView == null) {
                    return;
                }
                // Only getRecords() of the page is handed on; the other fields of PeopleNearByBean
                // stay here.
                mvpView.getPeopleListSuccess(data.getRecords());
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getPeopleListFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getPeopleListFail();
            }
        };
        addDisposable(observer);
        model.getNearByList(map, observer);
    }

}
