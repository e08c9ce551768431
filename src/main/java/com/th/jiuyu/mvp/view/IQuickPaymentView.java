/*
 * Callbacks for AliMapBean order data, a created QuickPayBean order, and payment success.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.AliMapBean;
import com.th.jiuyu.bean.QuickPayBean;

public interface IQuickPaymentView {
    void orderData(AliMapBean data);

    void createOrder(QuickPayBean data);

    void paySuccess();
}
