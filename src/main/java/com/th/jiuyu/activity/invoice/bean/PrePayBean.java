/*
 * Carries a single order number, read-only.
 */
package com.th.jiuyu.activity.invoice.bean;

public class PrePayBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
