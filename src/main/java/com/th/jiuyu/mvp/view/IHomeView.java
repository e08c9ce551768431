/*
 * Callbacks for a list of BarBean entries, a failed load, and app update data as an AppUpdateBean.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.AppUpdateBean;
import com.th.jiuyu.bean.BarBean;

import java.util.List;

public interface IHomeView {


    void barLists(List<BarBean> data);

    void getDataFail();
    void checkUpdate(AppUpdateBean data);
}
