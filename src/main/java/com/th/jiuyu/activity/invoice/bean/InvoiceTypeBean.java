/*
 * Read-only name, price and int id of one option; the price is a BigDecimal, so it keeps exact
 * decimals.
 */
package com.th.jiuyu.activity.invoice.bean;

import java.math.BigDecimal;

public class InvoiceTypeBean {
    private String name;
    private BigDecimal price;
    private int id;

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }
}
