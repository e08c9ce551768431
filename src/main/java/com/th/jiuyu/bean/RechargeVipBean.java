/*
 * Holds one VIP plan with price as a double and id and time as longs.
 */
package com.th.jiuyu.bean;

/**
 * A VIP plan. time is the duration in milliseconds.
 */
public class RechargeVipBean {
    private double price;
    /**
     * A long is needed: 30 days is 30 × 86,400,000 = 2,592,000,000 ms, above the int limit of
     * 2,147,483,647.
     */
    private long time;
    private long id;

    public double getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }

    public long getId() {
        return id;
    }
}
