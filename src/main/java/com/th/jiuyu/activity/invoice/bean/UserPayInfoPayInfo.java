/*
 * Carries two integer flags, isAuthentication and isBindCardChannel, which
 * CreateInvoicePresenter.getUserPayInfo hands to the view as one object; both default to zero.
 */
package com.th.jiuyu.activity.invoice.bean;

public class UserPayInfoPayInfo {

    private int isAuthentication;
    private int isBindCardChannel;

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getIsBindCardChannel() {
        return isBindCardChannel;
    }

    public void setIsBindCardChannel(int isBindCardChannel) {
        this.isBindCardChannel = isBindCardChannel;
    }
}
