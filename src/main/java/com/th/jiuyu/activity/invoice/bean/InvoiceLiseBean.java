/*
 * Wraps a list of InvoiceBean; getList returns the list itself, not a copy.
 */
package com.th.jiuyu.activity.invoice.bean;

import java.util.List;

public class InvoiceLiseBean {
    private List<InvoiceBean> list;

    public List<InvoiceBean> getList() {
        return list;
    }
}
