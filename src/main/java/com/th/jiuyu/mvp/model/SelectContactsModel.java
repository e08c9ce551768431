/*
 * Loads a friend list for the given user id through getFriends with RxSchedulers.io_main; the
 * FriendListsBean reply reaches the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.FriendListsBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

public class SelectContactsModel extends BaseModel {

    public void getFriends(String myId, RxObserver<FriendListsBean> observer) {
        doRxRequest().getFriends(myId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
