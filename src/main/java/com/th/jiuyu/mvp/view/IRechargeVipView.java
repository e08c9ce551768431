/*
 * Callbacks for a RechargeVipBean list, a PrePayBean order result, and a failed load.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.activity.invoice.bean.PrePayBean;
import com.th.jiuyu.bean.RechargeVipBean;

import java.util.List;

public interface IRechargeVipView {

    void vipIMList(List<RechargeVipBean> data);

    void getOrderNo(PrePayBean data);

    void getDataFail();
}
