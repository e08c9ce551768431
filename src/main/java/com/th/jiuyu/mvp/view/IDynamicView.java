/*
 * Callbacks for a loaded DynamicBean list and for publishing, each with a failure counterpart.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.DynamicBean;

import java.util.List;

public interface IDynamicView {

    void dataLists(List<DynamicBean> data);

    void getDataFail();

    void publishSuccess();

    void publishFail();
}
