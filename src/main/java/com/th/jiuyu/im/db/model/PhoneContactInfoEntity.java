/*
 * Room maps this class to the phone_contact table, one row per phone number, through the getters
 * and setters of its private fields. The matched user's id and the contact's name sit beside the
 * relationship code.
 */
package com.th.jiuyu.im.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A phone contact matched to a user. relationship is stored in is_friend.
 */
@Entity(tableName = "phone_contact")
public class PhoneContactInfoEntity {
    /**
     * The phone number itself is the key, so two contacts with the same number share one row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "phone_number")
    private String phoneNumber;
    /**
     * An int code that is 0 when never set.
     */
    @ColumnInfo(name = "is_friend")
    private int relationship;
    @ColumnInfo(name = "user_id")
    private String userId;
    @ColumnInfo(name = "contact_name")
    private String contactName;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(@NonNull String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
