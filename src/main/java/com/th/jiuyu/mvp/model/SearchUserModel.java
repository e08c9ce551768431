/*
 * Searches users by the given string through searchUsers, applies RxSchedulers.io_main, and hands
 * the resulting PeopleBean list to the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;

public class SearchUserModel extends BaseModel {
    public void searchUsers(String user, RxObserver<List<PeopleBean>> observer) {
        doRxRequest().searchUsers(user)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
