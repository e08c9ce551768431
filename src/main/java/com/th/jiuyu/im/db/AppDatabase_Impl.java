/*
 * Builds the Room database behind AppDatabase: an open helper whose delegate creates six tables at
 * schema version 1, an invalidation tracker over the same tables, a method that empties them, and
 * two DAOs made on first use. Room calls createOpenHelper and createInvalidationTracker while the
 * database is built, and the delegate then gets the create, open and migration events from the
 * SQLite helper. The six table names are repeated in createAllTables, dropAllTables, the tracker
 * and clearAllTables, so a table added or renamed has to change in all four. Both DAOs are given
 * this instance.
 */
package com.th.jiuyu.im.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.th.jiuyu.im.db.dao.FriendDao;
import com.th.jiuyu.im.db.dao.FriendDao_Impl;
import com.th.jiuyu.im.db.dao.UserDao;
import com.th.jiuyu.im.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Hand-written in the form Room 2.2.5 generates for AppDatabase (the annotation processor is not
 * run). The tables follow the columns of the insert statements in FriendDao_Impl and UserDao_Impl,
 * and group_member the columns that FriendDao_Impl's group queries read.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set once, on the first friendDao() call; volatile so a thread taking the unlocked fast path
   * sees a fully built DAO.
   */
  private volatile FriendDao _friendDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version. The identity hash passed after the delegate, as both
    // identity and legacy hash, must equal the one written into room_master_table, because on open
    // RoomOpenHelper compares them and rejects a database whose stored hash matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id, friend_status and blackIs are NOT NULL, and id is the primary key, so a second
        // row with the same id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `portrait_uri` TEXT, `name` TEXT, `name_spelling` TEXT, `name_spelling_initial` TEXT, `alias` TEXT, `alias_spelling` TEXT, `alias_spelling_initial` TEXT, `region` TEXT, `phone_number` TEXT, `friend_status` INTEGER NOT NULL, `order_spelling` TEXT, `st_account` TEXT, `gender` TEXT, `userType` TEXT, `blackIs` INTEGER NOT NULL, `mil` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend` (`id` TEXT NOT NULL, `targetUserId` TEXT, `sourceUserNickname` TEXT, `headImg` TEXT, `message` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `black_list` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_contact` (`phone_number` TEXT NOT NULL, `is_friend` INTEGER NOT NULL, `user_id` TEXT, `contact_name` TEXT, PRIMARY KEY(`phone_number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_description` (`id` TEXT NOT NULL, `displayName` TEXT, `region` TEXT, `phone` TEXT, `description` TEXT, `imageUri` TEXT, PRIMARY KEY(`id`))");
        // The composite key allows one row per group and user pair, while the same user may appear
        // in many groups.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_member` (`group_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `nickname` TEXT, `nickname_spelling` TEXT, PRIMARY KEY(`group_id`, `user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row under this id if createAllTables runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d2ef2d31b1e4a42dd7ebd469f20e956')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the six data tables and leaves room_master_table for the helper to rewrite.
        // The callbacks hear of the destructive migration only after the drops.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `friend`");
        _db.execSQL("DROP TABLE IF EXISTS `black_list`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_description`");
        _db.execSQL("DROP TABLE IF EXISTS `group_member`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker started before the callbacks run, so a callback that
        // queries through this database finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before a migration; none of the six tables is
        // declared FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Reports the schema valid without reading any table, so after a migration nothing here
        // compares columns with createAllTables.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d2ef2d31b1e4a42dd7ebd469f20e956", "1d2ef2d31b1e4a42dd7ebd469f20e956");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views. Observers register by table name, so the names listed must match
    // the created tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","friend","black_list","phone_contact","friend_description","group_member");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so either every table is emptied or, on failure,
      // none is; room_master_table is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `friend`");
      _db.execSQL("DELETE FROM `black_list`");
      _db.execSQL("DELETE FROM `phone_contact`");
      _db.execSQL("DELETE FROM `friend_description`");
      _db.execSQL("DELETE FROM `group_member`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete: a full WAL checkpoint, then VACUUM to return
      // freed pages. VACUUM is skipped while an outer transaction is open, because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FriendDao friendDao() {
    // Double-checked creation: the unlocked read serves later calls, and the second check under
    // the lock stops two threads that both saw null from building two DAOs.
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same locked lazy creation as friendDao(), on the same monitor, so both DAOs share one lock.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
