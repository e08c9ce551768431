/*
 * Callbacks for a list of ContactBean results or for a failed lookup.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.ContactBean;

import java.util.List;

public interface IContactFriendView {

    void dataLists(List<ContactBean> data);

    void findFail();
}
