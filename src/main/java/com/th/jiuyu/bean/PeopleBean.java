/*
 * Holds one user for the people lists, plus two local-only fields: selected for choice state and
 * charType for header rows. Unlike BeautyBean it is not Serializable, so it cannot go into an
 * Intent extra as a whole.
 */
package com.th.jiuyu.bean;

/**
 * A user in the nearby, follow, friend and contact lists. charType 1 marks an index header row.
 */
public class PeopleBean {
    private String userName;
    /**
     * selected is held alongside the server fields, so a list rebuilt from fresh data starts with
     * nothing selected.
     */
    private boolean selected;
    private int acId;
    /**
     * charType has a setter, so any instance can be turned into a header row; plain users leave it
     * at the default 0.
     */
    private int charType;
    private String think;
    private String headImg;
    private int age;
    private String city;
    private int height;
    private String mil;
    private int canVip;
    /**
     * gender is an int here but a String in BasicInfoBean and DynamicBean.
     */
    private int gender;
    private String vipExpirationTime;
    /**
     * userId is a String, while acId is a separate int.
     */
    private String userId;

    public String getUserName() {
        return userName;
    }

    /**
     * userName can be replaced in place; no other identifying field has a setter.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getAcId() {
        return acId;
    }

    public int getCharType() {
        return charType;
    }

    public void setCharType(int charType) {
        this.charType = charType;
    }

    public String getThink() {
        return think;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public int getHeight() {
        return height;
    }

    public String getMil() {
        return mil;
    }

    public int getCanVip() {
        return canVip;
    }

    public int getGender() {
        return gender;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public String getUserId() {
        return userId;
    }
}
