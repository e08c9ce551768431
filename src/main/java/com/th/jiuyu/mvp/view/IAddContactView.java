/*
 * Callbacks for user search results as UserInfoBean lists and for adding a friend succeeding or
 * failing.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.UserInfoBean;

import java.util.List;

public interface IAddContactView {

    void searchLists(List<UserInfoBean> data);

    void addFriendSuccess();

    void addFriendFail();
}
