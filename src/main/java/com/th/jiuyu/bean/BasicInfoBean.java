/*
 * Carries one user's profile as a Serializable object, so the whole profile can be written into an
 * object stream or an Android Bundle extra and rebuilt on the other side. Setters exist only for
 * the fields a user can edit (name, autograph, age, follow, head image, car, constellation,
 * education, housing, industry, city, shape, birthday). The id, user type, VIP time, both
 * balances, canVip, gender and mil have only getters, so they keep whatever value they arrived
 * with.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;

/**
 * Profile of a user as shown on the home page and the personal info screen.
 */
public class BasicInfoBean implements Serializable {
    /**
     * userId is a String here, while BeautyBean and ContactBean hold it as an int; convert before
     * comparing ids across beans.
     */
    private String userId;
    private String userName;
    private String autograph;
    /**
     * userType has no setter, so the value it was built with stays for the instance's whole life.
     */
    private int userType;
    private String vipExpirationTime;
    private String age;
    /**
     * balance is a String while ybBalance is an int, so the two balances need different handling
     * before arithmetic or display.
     */
    private String balance;
    private int ybBalance;
    /**
     * canVip is an int, not a boolean; no value is interpreted anywhere in this class.
     */
    private int canVip;
    /**
     * follow can be changed in place through setFollow, so the same instance can reflect a new
     * follow state without being rebuilt.
     */
    private int follow;
    private String gender;
    private String headImg;
    private String carBuy;
    private String constellation;
    private String education;
    private String housing;
    private String industry;
    private String liveCity;
    private String mil;
    private String shape;
    /**
     * age and userbirthday are independent strings; setting one never updates the other, so a
     * change to either must set both.
     */
    private String userbirthday;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getUserType() {
        return userType;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBalance() {
        return balance;
    }

    public int getYbBalance() {
        return ybBalance;
    }

    public int getCanVip() {
        return canVip;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCarBuy() {
        return carBuy;
    }

    public void setCarBuy(String carBuy) {
        this.carBuy = carBuy;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getHousing() {
        return housing;
    }

    public void setHousing(String housing) {
        this.housing = housing;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public String getMil() {
        return mil;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getUserbirthday() {
        return userbirthday;
    }

    public void setUserbirthday(String userbirthday) {
        this.userbirthday = userbirthday;
    }
}
