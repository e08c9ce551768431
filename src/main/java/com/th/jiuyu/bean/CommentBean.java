/*
 * Holds one review with its author's details, all read-only through getters.
 */
package com.th.jiuyu.bean;

public class CommentBean {
    private String address;
    private String nickName;
    private String picture;
    private String reviewContent;
    private String reviewTime;
    /**
     * age and gender are ints here, while BasicInfoBean holds age and gender as Strings, so the
     * same person can arrive in two shapes.
     */
    private int age;
    private int gender;
    private String mil;
    /**
     * userId is a String, matching BasicInfoBean and DynamicBean but not BeautyBean.
     */
    private String userId;

    public String getAddress() {
        return address;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicture() {
        return picture;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getMil() {
        return mil;
    }

    public String getUserId() {
        return userId;
    }
}
