/*
 * Room maps this class to the friend_description table, one row per id, through the getters and
 * setters of its private fields. Every column except id is nullable text and stores null when its
 * setter was never called.
 */
package com.th.jiuyu.im.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The remark the user keeps about a friend.
 */
@Entity(tableName = "friend_description")
public class FriendDescription {
    /**
     * Key of the row; the column is NOT NULL, so Room will not store a row whose id was never set.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    @ColumnInfo(name = "displayName")
    private String displayName;
    @ColumnInfo(name = "region")
    private String region;
    @ColumnInfo(name = "phone")
    private String phone;
    @ColumnInfo(name = "description")
    private String description;
    /**
     * Stored as a plain string; nothing here checks that it parses as a URI.
     */
    @ColumnInfo(name = "imageUri")
    private String imageUri;

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
