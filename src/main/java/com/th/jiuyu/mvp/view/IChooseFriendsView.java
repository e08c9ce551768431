/*
 * Callbacks for contacts as PeopleBean lists and center friends as WechatFriendBean lists, a load
 * failure, and adding or deleting a friend.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.WechatFriendBean;

import java.util.List;

public interface IChooseFriendsView {

    void contactLists(List<PeopleBean> data);

    void getContactFail();

    void addFriendSuc();

    void delFriendSuc();

    void centerFriendLists(List<WechatFriendBean> data);
}
