/*
 * Room builds this from one result row: the relation columns go into the fields here and the
 * remaining user columns into the embedded FriendDetailInfo. Setters only; values are written by
 * Room and not read here.
 */
package com.th.jiuyu.im.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

/**
 * A friend row joined with its user: alias, friend status and the user details. In group member
 * queries the group nickname fills groupDisplayName.
 */
public class FriendShipInfo {
    @ColumnInfo(name = "alias")
    private String displayName;
    @ColumnInfo(name = "alias_spelling")
    private String disPlayNameSpelling;
    @ColumnInfo(name = "friend_status")
    private int status;
    @ColumnInfo(name = "message")
    private String message;
    /**
     * Queries that do not select nickname or nickname_spelling leave these null, and status stays
     * 0 without friend_status.
     */
    @ColumnInfo(name = "nickname")
    private String groupDisplayName;
    @ColumnInfo(name = "nickname_spelling")
    private String groupDisplayNameSpelling;
    /**
     * Embedded without a prefix, so FriendDetailInfo's column names (id, name, portrait_uri and
     * the rest) must not repeat any column name above.
     */
    @Embedded
    private FriendDetailInfo user;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisPlayNameSpelling(String disPlayNameSpelling) {
        this.disPlayNameSpelling = disPlayNameSpelling;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGroupDisplayName(String groupDisplayName) {
        this.groupDisplayName = groupDisplayName;
    }

    public void setGroupDisplayNameSpelling(String groupDisplayNameSpelling) {
        this.groupDisplayNameSpelling = groupDisplayNameSpelling;
    }

    public void setUser(FriendDetailInfo user) {
        this.user = user;
    }
}
