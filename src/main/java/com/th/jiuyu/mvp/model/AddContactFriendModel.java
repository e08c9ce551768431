/*
 * Sends a user id and a phones string to the checkphones endpoint and hands the resulting
 * ContactBean list to the caller's observer. The phones value goes through unchanged as one
 * string.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.ContactBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;

public class AddContactFriendModel extends BaseModel {


    public void checkphones(String userId, String phones, RxObserver<List<ContactBean>> observer) {
        doRxRequest().checkphones(userId,phones).compose(RxSchedulers.io_main()).subscribe(observer);
    }



}
