/*
 * Room maps this class to the black_list table with one row per id; the private field is read and
 * written through its getter and setter.
 */
package com.th.jiuyu.im.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user id on the black list.
 */
@Entity(tableName = "black_list")
public class BlackListEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }
}
