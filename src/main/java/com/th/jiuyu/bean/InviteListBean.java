/*
 * Groups two int counters, a total amount kept as a String, and a list of InviteBean records, all
 * exposed through plain getters and setters.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class InviteListBean {

    private int isExpensesCount;
    private int notExpensesCount;
    /**
     * The amount is a String, so any arithmetic on it needs parsing by the caller, and it may be
     * null.
     */
    private String allAmount;
    private List<InviteBean> userInviteRecordList;

    public List<InviteBean> getUserInviteRecordList() {
        return userInviteRecordList;
    }

    public void setUserInviteRecordList(List<InviteBean> userInviteRecordList) {
        this.userInviteRecordList = userInviteRecordList;
    }

    public int getIsExpensesCount() {
        return isExpensesCount;
    }

    public void setIsExpensesCount(int isExpensesCount) {
        this.isExpensesCount = isExpensesCount;
    }

    public int getNotExpensesCount() {
        return notExpensesCount;
    }

    public void setNotExpensesCount(int notExpensesCount) {
        this.notExpensesCount = notExpensesCount;
    }

    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

}
