/*
 * Room maps this class to the user table, one row per user id, reading and writing the private
 * fields through the getters and setters. Several fields carry a different name from their column
 * (userId is id, headImg is portrait_uri, userName is name), and UserDao's SQL uses the column
 * names. Each display text has a spelling column beside it, and order_spelling is the one
 * UserDao.updateAlias rewrites.
 */
package com.th.jiuyu.im.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user known to the IM cache, keyed by user id.
 */
@Entity(tableName = "user")
public class UserInfo {
    /**
     * The only key: inserts with REPLACE or IGNORE decide by this id alone.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String userId;
    @ColumnInfo(name = "portrait_uri")
    private String headImg;
    @ColumnInfo(name = "name")
    private String userName;
    /**
     * Written together with name by UserDao's name updates; the initial column beside it is
     * changed by no update there, only by a full insert.
     */
    @ColumnInfo(name = "name_spelling")
    private String nameSpelling;
    @ColumnInfo(name = "name_spelling_initial")
    private String nameSpellingInitial;
    /**
     * alias and its spellings stay null until set; UserDao.updateAlias with a spelling also copies
     * that spelling into order_spelling.
     */
    @ColumnInfo(name = "alias")
    private String alias;
    @ColumnInfo(name = "alias_spelling")
    private String aliasSpelling;
    @ColumnInfo(name = "alias_spelling_initial")
    private String aliasSpellingInitial;
    @ColumnInfo(name = "region")
    private String region;
    @ColumnInfo(name = "phone_number")
    private String phoneNumber;
    /**
     * 0 unless set; UserDao updates it one row at a time or for a list of ids.
     */
    @ColumnInfo(name = "friend_status")
    private int friendStatus;
    @ColumnInfo(name = "order_spelling")
    private String orderSpelling;
    @ColumnInfo(name = "st_account")
    private String stAccount;
    @ColumnInfo(name = "gender")
    private String gender;
    @ColumnInfo(name = "userType")
    private String userType;
    /**
     * Room stores this boolean as an integer 0 or 1 and reads it back through isBlackIs.
     */
    @ColumnInfo(name = "blackIs")
    private boolean blackIs;
    @ColumnInfo(name = "mil")
    private String mil;

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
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

    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getNameSpellingInitial() {
        return nameSpellingInitial;
    }

    public void setNameSpellingInitial(String nameSpellingInitial) {
        this.nameSpellingInitial = nameSpellingInitial;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAliasSpelling() {
        return aliasSpelling;
    }

    public void setAliasSpelling(String aliasSpelling) {
        this.aliasSpelling = aliasSpelling;
    }

    public String getAliasSpellingInitial() {
        return aliasSpellingInitial;
    }

    public void setAliasSpellingInitial(String aliasSpellingInitial) {
        this.aliasSpellingInitial = aliasSpellingInitial;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getOrderSpelling() {
        return orderSpelling;
    }

    public void setOrderSpelling(String orderSpelling) {
        this.orderSpelling = orderSpelling;
    }

    public String getStAccount() {
        return stAccount;
    }

    public void setStAccount(String stAccount) {
        this.stAccount = stAccount;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isBlackIs() {
        return blackIs;
    }

    public void setBlackIs(boolean blackIs) {
        this.blackIs = blackIs;
    }

    public String getMil() {
        return mil;
    }

    public void setMil(String mil) {
        this.mil = mil;
    }
}
