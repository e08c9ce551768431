/*
 * Holds only an id, exposed read-only.
 */
package com.th.jiuyu.activity.invoice.bean;

public class InvoiceCreateBean {
    private String id;

    public String getId() {
        return id;
    }
}
