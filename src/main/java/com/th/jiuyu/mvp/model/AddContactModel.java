/*
 * Wraps four contact requests: user search, adding friends, sending invitations and paging through
 * invitations. Each method gets the ApiServer through BaseModel, applies the shared
 * RxSchedulers.io_main() transformer and subscribes the caller's observer, so results come back
 * only through that observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class AddContactModel extends BaseModel {


    public void searchUser(String userInfos, RxObserver<List<UserInfoBean>> observer) {
        doRxRequest().searchUser(userInfos).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void addFriends(String userId, String targetIds, RxObserver<String> observer) {
        doRxRequest().addFriends(userId,targetIds).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void inviteFriends(Map<String , Object> map, RxObserver<String> observer) {
        doRxRequest().inviteFriends(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * The observer is typed to Object, so the caller must interpret the invitation list payload
     * itself.
     */
    public void getInvitationList(String userId, int page, int pageSize, RxObserver<Object> observer) {
        doRxRequest().getInvitationList(userId,page,pageSize).compose(RxSchedulers.io_main()).subscribe(observer);
    }


}
