/*
 * Callback methods through which results reach a view: created invoice id or failure, invoice type
 * list, user pay info, prepayment number and freight amount.
 */
package com.th.jiuyu.activity.invoice.view;

import com.th.jiuyu.activity.invoice.bean.InvoiceTypeBean;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;

import java.math.BigDecimal;
import java.util.List;

public interface ICreateInvoiceView {

    void createSuccess(String id);

    void createFailed();

    void getDataFail();

    void dataLists(List<InvoiceTypeBean> items);

    void getUserPayInfo(UserPayInfoPayInfo payInfo);

    void prePaySuccess(String payNo);

    void priceSuccess(BigDecimal freight);

}
