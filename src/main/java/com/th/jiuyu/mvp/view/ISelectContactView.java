/*
 * Callbacks with the loaded PeopleBean contacts, or a load failure.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.PeopleBean;

import java.util.List;

public interface ISelectContactView {

    void contactLists(List<PeopleBean> data);

    void getContactFail();
}
