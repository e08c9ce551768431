/*
 * Callbacks for an EaseUser contact list or its failure, a created group's CreateGroupBean, and
 * no-data results for pulling people and exiting.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.CreateGroupBean;
import com.th.jiuyu.huanxin.domain.EaseUser;

import java.util.List;

public interface IGroupView {

    void contactLists(List<EaseUser> data);

    void getContactFail();

    void createGroupSuccess(CreateGroupBean data);

    void pullPeopleSuccess();

    void exitGroupSuccess();
}
