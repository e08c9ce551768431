/*
 * Carries one int fixed at construction; there is no setter, so the value cannot change after the
 * event is posted.
 */
package com.th.jiuyu.activity.invoice.bean;

/**
 * Posted when an invoice payment ends; type tells the invoice screens what happened.
 */
public class InvoiceEvent {
    private int type;

    public InvoiceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
