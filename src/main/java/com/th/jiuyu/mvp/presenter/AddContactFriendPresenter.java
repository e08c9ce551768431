/*
 * Checks a batch of phone numbers for a user and hands the matching contacts to the view, or tells
 * it the lookup failed. A server-side failure (onFail) and a thrown error (onError) both end in
 * the same findFail call, so the view has a single failure path.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.ContactBean;
import com.th.jiuyu.mvp.model.AddContactFriendModel;
import com.th.jiuyu.mvp.view.IContactFriendView;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;

public class AddContactFriendPresenter extends BasePresenter<IContactFriendView> {
    private final AddContactFriendModel model;

    public AddContactFriendPresenter(IContactFriendView mvpView) {
        super(mvpView);
        model = new AddContactFriendModel();
    }

    public void checkPhones(String phones, String userId) {
        RxObserver<List<ContactBean>> observer = new RxObserver<List<ContactBean>>() {
            @Override
            protected void onSuccess(List<ContactBean> data) {
                // onDestroy nulls mvpView, so a reply that arrives after the screen is gone is
                // dropped here instead of reaching a dead view.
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
                mvpView.findFail();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the null check, so the base handling happens even when
                // the view is detached.
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.findFail();
            }
        };
        addDisposable(observer);
        model.checkphones(phones, userId, observer);
    }
}
