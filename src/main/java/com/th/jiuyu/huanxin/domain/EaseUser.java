/*
 * Plain holder with settable id, name and avatar; GroupPickContactsActivity reads only userId from
 * the rows it shows, to build the member list it sends.
 */
package com.th.jiuyu.huanxin.domain;

/**
 * A contact shown in the group member picker.
 */
public class EaseUser {

    private String userId;
    private String userName;
    private String headImg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
