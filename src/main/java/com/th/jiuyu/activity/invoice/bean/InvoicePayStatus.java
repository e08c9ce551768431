/*
 * Holds a single integer payment state, zero until setPayState is called.
 */
package com.th.jiuyu.activity.invoice.bean;

public class InvoicePayStatus {

    /**
     * 支付状态
     */
    private int payState;

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}
