/*
 * Callbacks with wine categories, the wine list or its load failure, and a successful commit.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.bean.WineCategoryBean;

import java.util.List;

public interface IWineListManageView {

    void categoryData(List<WineCategoryBean> data);

    void wineList(List<WineBean> data);

    void getWineListFail();

    void commitSuccess();
}
