/*
 * Holds a phone contact's match result against registered users, Serializable so it can be passed
 * whole.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;

/**
 * A phone contact checked against the users. phonestatus 2 means already registered.
 */
public class ContactBean implements Serializable {
    private String phone;
    private int phonestatus;
    private String headImg;
    /**
     * userId is an int and defaults to 0 when the contact carried none.
     */
    private int userId;
    private String userName;

    public String getPhone() {
        return phone;
    }

    /**
     * Only phone and userName can be set after construction; every other field has no setter.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPhonestatus() {
        return phonestatus;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
