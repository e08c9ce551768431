/*
 * Keeps one process-wide manager that owns the database of the last opened user. openDb swaps
 * databases under the manager's lock, and getFriendDao reads whichever database is current.
 */
package com.th.jiuyu.im.db;

import android.content.Context;

import androidx.room.Room;

import com.th.jiuyu.im.db.dao.FriendDao;

/**
 * Holds the IM database of the user who is connected; each user gets a database file of their own.
 */
public class DbManager {
    /**
     * For user "1001" the file is "user_1001.db"; a null id gives "user_null.db".
     */
    private static final String DB_NAME_FORMAT = "user_%s.db";
    private static volatile DbManager instance;

    private final Context context;
    private AppDatabase database;
    private String currentUserId;

    private DbManager(Context context) {
        // Only the application context is kept, so the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opens the database of userId, closing the one of another user first.
     */
    public synchronized void openDb(String userId) {
        // Reopening for the same user is a no-op. A null id never matches, so each call with null
        // builds a new database.
        if (database != null && userId != null && userId.equals(currentUserId)) {
            return;
        }
        if (database != null) {
            // AppDatabase.close waits for running transactions of the old user before the swap.
            database.close();
        }
        currentUserId = userId;
        database = Room.databaseBuilder(context, AppDatabase.class, String.format(DB_NAME_FORMAT, userId))
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Null until openDb has been called.
     */
    public FriendDao getFriendDao() {
        // The field is read once, so the null check and the DAO call see the same database.
        AppDatabase db = database;
        return db == null ? null : db.friendDao();
    }
}
