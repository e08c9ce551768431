/*
 * Holder filled one setter at a time; it has no getters, and any field never set stays null, or 0
 * for isFriend.
 */
package com.th.jiuyu.im.model;

/**
 * A phone contact joined with the user it belongs to, if any.
 */
public class PhoneContactInfo {
    private String userId;
    private String phone;
    /**
     * An int code, not a boolean; 0 when never set.
     */
    private int isFriend;
    private String contactName;
    private String nickName;
    private String portraitUrl;
    private String nickNameSpelling;
    private String stAccount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setNickNameSpelling(String nickNameSpelling) {
        this.nickNameSpelling = nickNameSpelling;
    }

    public void setStAccount(String stAccount) {
        this.stAccount = stAccount;
    }
}
