/*
 * Callbacks for a loaded PeopleBean list or for a failed load.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.PeopleBean;

import java.util.List;

public interface INearByView {

    void getPeopleListSuccess(List<PeopleBean> data);

    void getPeopleListFail();
}
