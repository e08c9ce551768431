/*
 * Mostly read-only user record. BaseFragment.getUserInfo parses a new instance from the stored
 * JSON on every call, so a change made through a setter lives only in that copy unless the caller
 * writes the JSON back. Only head image, user name, VIP expiry, the authentication flag and look
 * time have setters. Every other field changes only when the stored JSON is replaced.
 */
package com.th.jiuyu.bean;

/**
 * The logged-in user, as returned by login and kept as JSON.
 */
public class UserInfoBean {
    /**
     * userId is the value HomeFragment and InviteListFragment send as the "userId" request
     * parameter; the int id below is a separate field.
     */
    private String userId;
    private String token;
    private String headImg;
    private String userName;
    private String userPhone;
    private String gender;
    private String rongToken;
    private int userType;
    private int id;
    private String idCardNo;
    private String name;
    private String uid;
    private String vipExpirationTime;
    private int isAuthentication;
    private long lookTime;
    private int canVip;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getGender() {
        return gender;
    }

    public String getRongToken() {
        return rongToken;
    }

    public int getUserType() {
        return userType;
    }

    public int getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public void setVipExpirationTime(String vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public long getLookTime() {
        return lookTime;
    }

    public void setLookTime(long lookTime) {
        this.lookTime = lookTime;
    }

    public int getCanVip() {
        return canVip;
    }
}
