/*
 * Callbacks for an order list or its failure, a single order's detail, and no-data results for
 * deleting or cancelling.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.OrderBean;

import java.util.List;

public interface IOrderListView {

    void orderList(List<OrderBean> data);

    void getDataFail();

    void orderDeleteSuccess();

    void orderCancelSuccess();

    void orderDetail(OrderBean data);
}
