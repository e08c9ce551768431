/*
 * Not a table of its own: Room fills it from result columns whose names match the user table,
 * either directly or embedded in FriendShipInfo. It has setters only, which Room uses to write
 * each field; nothing here reads them back.
 */
package com.th.jiuyu.im.db.model;

import androidx.room.ColumnInfo;

/**
 * The user part of a friend or group member row, read from the user table.
 */
public class FriendDetailInfo {
    @ColumnInfo(name = "id")
    private String id;
    @ColumnInfo(name = "portrait_uri")
    private String portraitUri;
    /**
     * Maps the user's column name, unlike FriendShipInfo's nickname column, which holds the group
     * nickname.
     */
    @ColumnInfo(name = "name")
    private String nickname;
    @ColumnInfo(name = "region")
    private String region;
    @ColumnInfo(name = "phone_number")
    private String phone;
    @ColumnInfo(name = "name_spelling")
    private String nameSpelling;
    @ColumnInfo(name = "order_spelling")
    private String orderSpelling;

    public void setId(String id) {
        this.id = id;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public void setOrderSpelling(String orderSpelling) {
        this.orderSpelling = orderSpelling;
    }
}
