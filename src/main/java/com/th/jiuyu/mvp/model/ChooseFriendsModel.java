/*
 * Fetches a list of people to pick from, and adds to, removes from and lists the user's center
 * friends. Only getCenterFriendList builds its own map; the other methods take the caller's map.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.SelectPeopleListBean;
import com.th.jiuyu.bean.WechatFriendBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseFriendsModel extends BaseModel {


    public void getFriends(Map<String, Object> map, RxObserver<SelectPeopleListBean> observer) {
        // Calls selectPeopleList, the same endpoint that ContactListModel.getFriends(Map, ...)
        // uses.
        doRxRequest().selectPeopleList(map).compose(RxSchedulers.io_main()).subscribe(observer);

    }
    public void addToMyCenter(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().addToMyCenter(map).compose(RxSchedulers.io_main()).subscribe(observer);

    }
    public void delToMyCenter(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().delToMyCenter(map).compose(RxSchedulers.io_main()).subscribe(observer);

    }

    public void getCenterFriendList(String userId, RxObserver<List<WechatFriendBean>> observer) {
        // The single userId is wrapped into a map under the key userId because getCenterFriendList
        // on ApiServer takes a map.
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        doRxRequest().getCenterFriendList(map).compose(RxSchedulers.io_main()).subscribe(observer);

    }




}
