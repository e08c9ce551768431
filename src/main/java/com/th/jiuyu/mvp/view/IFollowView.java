/*
 * Callbacks for a loaded PeopleBean list or for a failed load.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.PeopleBean;

import java.util.List;

public interface IFollowView {

    void dataLists(List<PeopleBean> data);

    void dataFail();
}
