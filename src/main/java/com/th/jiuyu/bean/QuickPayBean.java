/*
 * Holds only an order number string, read through its getter.
 */
package com.th.jiuyu.bean;

public class QuickPayBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
