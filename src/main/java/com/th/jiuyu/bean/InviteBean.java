/*
 * Holds one invited user's record; expenses and income are strings, so totals need parsing.
 */
package com.th.jiuyu.bean;

public class InviteBean {
    private String expenses;
    private String headImg;
    private String income;
    private String userName;
    private String userPhone;

    public String getExpenses() {
        return expenses;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIncome() {
        return income;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
