/*
 * Searches users by a keyword through SearchUserModel and passes the resulting PeopleBean list to
 * ISearchUser. The observer is registered with addDisposable before the request starts.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.mvp.model.SearchUserModel;
import com.th.jiuyu.mvp.view.ISearchUser;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;

public class SearchUserPresenter extends BasePresenter<ISearchUser> {

    private final SearchUserModel model;

    public SearchUserPresenter(ISearchUser user) {
        super(user);
        model = new SearchUserModel();
    }

    /**
     * 搜索
     */
    public void searchUsers(String key) {
        RxObserver<List<PeopleBean>> observer = new RxObserver<List<PeopleBean>>() {
            @Override
            protected void onSuccess(List<PeopleBean> response) {
                if (mvpView == null) {
                    return;
                }
                mvpView.userLists(response);
            }

            // Failures are ignored: only a successful response reaches the view, and onError falls
            // back to RxObserver's default.
            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(observer);
        model.searchUsers(key, observer);
    }
}
