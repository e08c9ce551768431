/*
 * Sends the logout request for the given user id through RxSchedulers.io_main; the String reply
 * reaches the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

public class SettingModel extends BaseModel {
    public void loginOut(String userId, RxObserver<String> observer) {
        doRxRequest().loginOut(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
