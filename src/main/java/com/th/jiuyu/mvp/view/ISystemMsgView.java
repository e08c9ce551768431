/*
 * Callbacks with the loaded SystemMsgBean list, a load failure, or a confirmed action.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.SystemMsgBean;

import java.util.List;

public interface ISystemMsgView {

    void dataList(List<SystemMsgBean> data);

    void getDataFail();

    void confirmSuccess();
}
