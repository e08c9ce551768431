/*
 * Callbacks for a list of DeptBussinessDateListBean entries and for order creation succeeding or
 * failing.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.DeptBussinessDateListBean;

import java.util.List;

public interface IOrderView {

    void dateList(List<DeptBussinessDateListBean> data);

    void createOrderSuccess();

    void createOrderFail();
}
