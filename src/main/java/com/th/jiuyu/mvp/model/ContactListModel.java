/*
 * Serves contact list features: loading friends, deleting a friend, creating a group, adding
 * people to a group, leaving a group, listing departments by leader and selecting people. Each
 * method forwards to one ApiServer call and subscribes the observer after the shared scheduler
 * transformer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.CreateGroupBean;
import com.th.jiuyu.bean.DeptBean;
import com.th.jiuyu.bean.FriendListsBean;
import com.th.jiuyu.bean.SelectPeopleListBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class ContactListModel extends BaseModel {


    public void getFriends(String userId, RxObserver<FriendListsBean> observer) {
        doRxRequest().getFriends(userId).compose(RxSchedulers.io_main()).subscribe(observer);
    }


    public void delFriends(String userId, String targetId, RxObserver<String> observer) {
        doRxRequest().delFriends(userId,targetId).compose(RxSchedulers.io_main()).subscribe(observer);
    }


    /**
     * Sends a token, not a user id, together with the group name.
     */
    public void createGroup(String token, String name, RxObserver<CreateGroupBean> observer) {
        doRxRequest().createGroup(token,name).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * userNames is passed as one String alongside the group and user ids.
     */
    public void groupPullPeople(String groupId, String userId, String userNames, RxObserver<String> observer) {
        doRxRequest().groupPullPeople(groupId,userId,userNames).compose(RxSchedulers.io_main()).subscribe(observer);
    }


    public void exitGroup(String userId, String groupId, RxObserver<String> observer) {
        doRxRequest().exitGroup(userId,groupId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void getDeptByLeader(String userId, RxObserver<List<DeptBean>> observer) {
        doRxRequest().getDeptByLeader(userId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * The overload is chosen by parameter type: this map form calls selectPeopleList, not
     * getFriends.
     */
    public void getFriends(Map<String, Object> map, RxObserver<SelectPeopleListBean> observer) {
        doRxRequest().selectPeopleList(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }


}
