/*
 * Carries a single list of PeopleBean entries in its dataFriends field.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class FriendListsBean {

    private List<PeopleBean> dataFriends;

    public List<PeopleBean> getDataFriends() {
        return dataFriends;
    }

    public void setDataFriends(List<PeopleBean> dataFriends) {
        this.dataFriends = dataFriends;
    }
}
