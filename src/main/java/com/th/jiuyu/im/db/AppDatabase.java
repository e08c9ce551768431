/*
 * Declares the per-user Room database over five entities and its two DAO accessors. It routes
 * Room's transaction begin and end and its close through one read/write lock. Any number of
 * transactions can hold the read lock at once, and close takes the write lock.
 */
package com.th.jiuyu.im.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.th.jiuyu.im.db.dao.FriendDao;
import com.th.jiuyu.im.db.dao.UserDao;
import com.th.jiuyu.im.db.model.BlackListEntity;
import com.th.jiuyu.im.db.model.FriendDescription;
import com.th.jiuyu.im.db.model.FriendInfo;
import com.th.jiuyu.im.db.model.PhoneContactInfoEntity;
import com.th.jiuyu.im.db.model.UserInfo;

/**
 * The per-user IM database. AppDatabase_Impl is hand-written in the form Room generates.
 */
@Database(entities = {UserInfo.class, FriendInfo.class, BlackListEntity.class,
        PhoneContactInfoEntity.class, FriendDescription.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract FriendDao friendDao();

    public abstract UserDao userDao();

    /** A close, such as DbManager's when another user logs in, waits for the DAOs' transactions. */
    private final ReentrantReadWriteLock transactions = new ReentrantReadWriteLock();

    @Override
    public void beginTransaction() {
        // The read lock is held per thread, so endTransaction must run on the thread that called
        // beginTransaction.
        transactions.readLock().lock();
        try {
            super.beginTransaction();
        } catch (RuntimeException e) {
            transactions.readLock().unlock();
            throw e;
        }
    }

    @Override
    public void endTransaction() {
        try {
            super.endTransaction();
        } finally {
            // Released even when Room throws while ending.
            transactions.readLock().unlock();
        }
    }

    @Override
    public void close() {
        // Waits until every open transaction has ended; calling close inside a transaction on the
        // same thread would wait forever, since a read lock cannot be upgraded.
        transactions.writeLock().lock();
        try {
            super.close();
        } finally {
            transactions.writeLock().unlock();
        }
    }
}
