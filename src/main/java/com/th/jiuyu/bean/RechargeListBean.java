/*
 * Holds one recharge option; money and taskYb are strings, so amounts need parsing.
 */
package com.th.jiuyu.bean;

public class RechargeListBean {
    private String money;
    private String taskYb;
    private int id;

    public String getMoney() {
        return money;
    }

    public String getTaskYb() {
        return taskYb;
    }

    public int getId() {
        return id;
    }
}
