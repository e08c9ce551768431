/*
 * Room maps this class to the friend table, keyed by the id column, which holds the sender's user
 * id. The other columns carry the receiver, the sender's nickname and head image, the request
 * message and a status code, all read and written through the getters and setters.
 */
package com.th.jiuyu.im.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A friend request received: from sourceUserId to targetUserId. The row key (column id) is the
 * source user id. status 0 is pending.
 */
@Entity(tableName = "friend")
public class FriendInfo {
    /**
     * The field is sourceUserId but the column is id; SQL on this table must use id.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String sourceUserId;
    @ColumnInfo(name = "targetUserId")
    private String targetUserId;
    @ColumnInfo(name = "sourceUserNickname")
    private String sourceUserNickname;
    @ColumnInfo(name = "headImg")
    private String headImg;
    @ColumnInfo(name = "message")
    private String message;
    /**
     * Defaults to 0 when setStatus is never called, so a new row with no status set reads as
     * pending.
     */
    @ColumnInfo(name = "status")
    private int status;

    public String getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(@NonNull String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getSourceUserNickname() {
        return sourceUserNickname;
    }

    public void setSourceUserNickname(String sourceUserNickname) {
        this.sourceUserNickname = sourceUserNickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
