/*
 * Callbacks for contact and department lists, a failed contact load, and a friend deleted at a
 * list position.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.DeptBean;
import com.th.jiuyu.bean.PeopleBean;

import java.util.List;

public interface IContactListView {

    void contactLists(List<PeopleBean> data);

    void getContactFail();

    void deleteFriendSuccess(int pos);

    void getDeptList(List<DeptBean> data);
}
