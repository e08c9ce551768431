/*
 * Callbacks: the loaded PeopleBean contacts or a load failure, plus the results of the group,
 * apply and forward actions.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.PeopleBean;

import java.util.List;

public interface ISelectPeopleView {

    void contactLists(List<PeopleBean> data);

    void getContactFail();

    void operateGroupSuccess();

    void applySuccess();

    void applyFail();

    void forwardSuccess();
}
