/*
 * Maps friend, blacklist, phone-contact and friend-description data between SQLite tables and
 * model objects through Room. Writes go through insertion adapters and shared prepared statements
 * whose SQL is fixed in the constructor, and each write runs inside its own transaction that rolls
 * back if the statement throws. Reads acquire a pooled RoomSQLiteQuery, bind arguments by 1-based
 * position, then map cursor rows into FriendShipInfo, FriendInfo, UserSimpleInfo, PhoneContactInfo
 * or FriendDescription objects, nesting the user columns into a FriendDetailInfo where the result
 * has them. Methods that return LiveData rerun their query when a listed table changes while
 * observed, and release the query object only when the Callable is finalized. The other reads run
 * on the calling thread and release their query at once.
 */
package com.th.jiuyu.im.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.th.jiuyu.im.db.model.BlackListEntity;
import com.th.jiuyu.im.db.model.FriendDescription;
import com.th.jiuyu.im.db.model.FriendDetailInfo;
import com.th.jiuyu.im.db.model.FriendInfo;
import com.th.jiuyu.im.db.model.FriendShipInfo;
import com.th.jiuyu.im.db.model.PhoneContactInfoEntity;
import com.th.jiuyu.im.model.PhoneContactInfo;
import com.th.jiuyu.im.model.UserSimpleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FriendDao over one RoomDatabase and keeps no cached results, so every read goes to
 * the database and every write opens its own transaction. When these methods are called inside an
 * outer transaction, the inner begin and end calls nest, and only the outer endTransaction
 * commits.
 */
public final class FriendDao_Impl implements FriendDao {
  /**
   * The database that every adapter, shared statement and query below is bound to. It also
   * supplies the invalidation tracker that drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Writes FriendInfo objects into the friend table. The object's source user id is stored in the
   * id column, and getFriendInfoById reads that column back into the same field.
   */
  private final EntityInsertionAdapter<FriendInfo> __insertionAdapterOfFriendInfo;

  /**
   * Writes BlackListEntity rows, which carry only an id, into black_list. addToBlackList and
   * updateBlackList both go through it.
   */
  private final EntityInsertionAdapter<BlackListEntity> __insertionAdapterOfBlackListEntity;

  /**
   * Writes PhoneContactInfoEntity rows. The relationship value goes into the is_friend column,
   * which the contact reads later return through setIsFriend.
   */
  private final EntityInsertionAdapter<PhoneContactInfoEntity> __insertionAdapterOfPhoneContactInfoEntity;

  /**
   * Writes FriendDescription rows into friend_description. getFriendDescription reads them back
   * with every column.
   */
  private final EntityInsertionAdapter<FriendDescription> __insertionAdapterOfFriendDescription;

  /**
   * Reusable UPDATE for one friend's status. It is acquired before and released after each
   * updateStatus call. If another caller already holds it, acquire compiles a separate statement,
   * so bound arguments are never shared.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Reusable delete that empties black_list. It is acquired and released around
   * deleteAllBlackList.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlackList;

  /**
   * Reusable single-id delete from black_list. The list overload further down compiles its own
   * statement instead, because its SQL text changes with the number of ids.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveFromBlackList;

  /**
   * Reusable single-id delete from friend, used by deleteFriend. deleteFriends builds its own IN
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFriend;

  /**
   * Builds every writer and shared statement up front. Only the SQL text is fixed here; each
   * statement is compiled when it is first acquired or first used for an insert.
   */
  public FriendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method fills the six placeholders in the same order as the column list in
    // createQuery. Reordering either one without the other would store fields in the wrong
    // columns.
    this.__insertionAdapterOfFriendInfo = new EntityInsertionAdapter<FriendInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that conflicts on a unique or primary key and writes
        // the new row. Inserting the same friend twice therefore overwrites the first row instead
        // of failing.
        return "INSERT OR REPLACE INTO `friend`(`id`,`targetUserId`,`sourceUserNickname`,`headImg`,`message`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendInfo value) {
        // Each nullable string is checked and bound with bindNull, because the platform's
        // bindString rejects a null value. Index 1 is the id column, filled from the source user
        // id.
        if (value.getSourceUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSourceUserId());
        }
        if (value.getTargetUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTargetUserId());
        }
        if (value.getSourceUserNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceUserNickname());
        }
        if (value.getHeadImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadImg());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        // Status is a primitive int, so it needs no null check. It is widened to a long for
        // SQLite's integer binding.
        stmt.bindLong(6, value.getStatus());
      }
    };
    // Same replace-on-conflict pattern as the friend writer, with a single column. Adding an id
    // that is already blacklisted simply rewrites that row.
    this.__insertionAdapterOfBlackListEntity = new EntityInsertionAdapter<BlackListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `black_list`(`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlackListEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Phone contacts are also written with replace-on-conflict. Re-importing a contact overwrites
    // its stored relationship, user id and name.
    this.__insertionAdapterOfPhoneContactInfoEntity = new EntityInsertionAdapter<PhoneContactInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is phone_number, is_friend, user_id, contact_name. The bind indices
        // below follow this order exactly.
        return "INSERT OR REPLACE INTO `phone_contact`(`phone_number`,`is_friend`,`user_id`,`contact_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneContactInfoEntity value) {
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhoneNumber());
        }
        // The relationship int is bound at index 2, into is_friend, between the two string
        // columns. Because it is a primitive, it has no null branch.
        stmt.bindLong(2, value.getRelationship());
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactName());
        }
      }
    };
    // Every one of the six description fields is a nullable string, so each has its own null
    // branch before binding.
    this.__insertionAdapterOfFriendDescription = new EntityInsertionAdapter<FriendDescription>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `friend_description`(`id`,`displayName`,`region`,`phone`,`description`,`imageUri`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendDescription value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegion());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getImageUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUri());
        }
      }
    };
    // status is placeholder 1 and id is placeholder 2. The bind calls in updateStatus depend on
    // this order.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE match the UPDATE changes nothing and does not throw. The caller sees 0 as
        // the result.
        final String _query = "UPDATE friend SET status=? WHERE id=?";
        return _query;
      }
    };
    // This delete has no placeholders, so deleteAllBlackList binds nothing before executing it.
    this.__preparedStmtOfDeleteAllBlackList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM black_list";
        return _query;
      }
    };
    // One placeholder for the id. A NULL id never satisfies id=NULL in SQL, so binding null
    // deletes nothing.
    this.__preparedStmtOfRemoveFromBlackList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM black_list WHERE id=?";
        return _query;
      }
    };
    // One placeholder for the friend id. Binding NULL matches no row, for the same reason as in
    // the blacklist delete.
    this.__preparedStmtOfDeleteFriend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM friend WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one friend row. assertNotSuspendingTransaction throws if this blocking
   * call is made inside a suspending Room transaction; the insert then runs in its own
   * transaction.
   */
  @Override
  public void insertFriendShip(final FriendInfo bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendInfo.insert(bean);
      // Marking the transaction successful before endTransaction is what makes it commit. If
      // insert throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when an exception
      // propagates. Without it the connection would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list inside one transaction, so if any row fails, none of the list is kept.
   * An empty list just begins and commits an empty transaction.
   */
  @Override
  public void insertFriendShipList(final List<FriendInfo> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement and rebinds it for each element, instead of
      // compiling once per friend.
      __insertionAdapterOfFriendInfo.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds or rewrites one blacklist id in its own transaction. Observers of getBlackListUser and
   * getUserInBlackList are refreshed because black_list changes.
   */
  @Override
  public void addToBlackList(final BlackListEntity bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlackListEntity.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only inserts or replaces the given ids. Blacklist rows that are not in beans stay in the
   * table, so emptying it first is done separately with deleteAllBlackList.
   */
  @Override
  public void updateBlackList(final List<BlackListEntity> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlackListEntity.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole contact list in one transaction, so a failure on any entry keeps none of
   * them. Existing contacts that are absent from the list are left untouched.
   */
  @Override
  public void insertPhoneContactInfo(final List<PhoneContactInfoEntity> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneContactInfoEntity.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one description, replacing a stored row that conflicts on a key. Observers of
   * getFriendDescription are refreshed when this commits.
   */
  @Override
  public void insertFriendDescription(final FriendDescription bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendDescription.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets status on friend rows whose id equals the argument and returns how many rows changed. For
   * example, an id with no friend row returns 0, and a null id also returns 0 because id=NULL
   * never matches.
   */
  @Override
  public int updateStatus(final String id, final int status) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder and must be released after use, which the
    // finally block below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Binding follows the SQL order: status at index 1, then id at index 2. Swapping them would
    // compare the id column against the status number.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The transaction begins only after binding, so a bind failure never leaves an open
    // transaction behind.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed, and that count becomes
      // the method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release happens in finally, after endTransaction, so the shared statement is freed
      // even on failure. Otherwise it would stay marked in use and every later acquire would
      // compile a new one.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Empties black_list in one transaction. Active getBlackListUser observers then receive an empty
   * list, and getUserInBlackList observers receive null.
   */
  @Override
  public void deleteAllBlackList() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind, so the acquired statement is executed as is.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBlackList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBlackList.release(_stmt);
    }
  }

  /**
   * Removes one id from black_list. An id that is not present, or a null id, deletes nothing and
   * raises no error.
   */
  @Override
  public void removeFromBlackList(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromBlackList.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL rather than skipped. Every placeholder must have a binding before
    // the statement runs.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFromBlackList.release(_stmt);
    }
  }

  /**
   * Issues a delete against the friend table only, by id, in its own transaction. Observers of the
   * friend-based LiveData queries are refreshed afterwards.
   */
  @Override
  public void deleteFriend(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriend.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFriend.release(_stmt);
    }
  }

  /**
   * Returns LiveData listing every friend with its user details, ordered by order_spelling. It
   * re-emits whenever friend or user changes.
   */
  @Override
  public LiveData<List<FriendShipInfo>> getAllFriendListDB() {
    // friend.id is aliased to id so the mapping below can read it by that name. The LEFT JOIN
    // keeps friends that have no user row, giving NULL user columns. Ascending ORDER BY puts NULL
    // order_spelling values first in SQLite.
    final String _sql = "SELECT friend.id as id ,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend left join user on friend.id = user.id order by user.order_spelling";
    // The query has no arguments. The pooled query object is kept for the whole life of the
    // LiveData and is only released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the Callable on a background executor whenever friend or user is invalidated
    // while the LiveData is active. false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend","user"}, false, new Callable<List<FriendShipInfo>>() {
      @Override
      public List<FriendShipInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name on each run, and getColumnIndexOrThrow throws
          // if the result lacks that name. Renaming a column in the SQL must therefore be matched
          // in these lookups.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          // The list is presized to the cursor's row count. An empty result produces an empty
          // list, not null.
          final List<FriendShipInfo> _result = new ArrayList<FriendShipInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendDetailInfo _tmpUser;
            // The nested user is built unless every one of its columns is NULL. id comes from
            // friend.id, so a friend with id 'a' and no user row still gets a FriendDetailInfo
            // with id 'a' and null name, region and spelling. It does not get a null user.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling))) {
              _tmpUser = new FriendDetailInfo();
              _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
              _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
              _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
              _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
            }  else  {
              _tmpUser = null;
            }
            // The outer object takes alias, friend_status, message and alias_spelling straight
            // from the row, separately from the nested user fields.
            final FriendShipInfo _item = new FriendShipInfo();
            _item.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
            _item.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _item.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            // The user object, or null when all of its columns were NULL, is attached last, just
            // before the item is added in row order.
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally on every run. The query object stays open because the
          // next invalidation reuses it.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the Callable is garbage-collected. Until then it
      // stays bound for reruns, so it must not be released after a single execution.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData with one friend and user pair for the given id. Because of the INNER JOIN, it
   * posts null when either the friend row or the matching user row is missing.
   */
  @Override
  public LiveData<FriendShipInfo> getFriendInfo(String id) {
    // Unlike the list query, this one does not alias friend.id. The result column is still named
    // id, which the lookup below relies on.
    final String _sql = "SELECT friend.id,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend INNER JOIN user on friend.id = user.id WHERE friend.id = ?";
    // The query has one argument. The id is bound once here and kept for every rerun of this
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watches both friend and user, so editing either the friendship or the user's profile
    // re-emits the value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend","user"}, false, new Callable<FriendShipInfo>() {
      @Override
      public FriendShipInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final FriendShipInfo _result;
          // Only the first row is mapped. Any further rows the join produced for this id are
          // ignored, and an empty result posts null.
          if(_cursor.moveToFirst()) {
            final FriendDetailInfo _tmpUser;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling))) {
              _tmpUser = new FriendDetailInfo();
              _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
              _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
              _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
              _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
            }  else  {
              _tmpUser = null;
            }
            _result = new FriendShipInfo();
            _result.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
            _result.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _result.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _result.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            _result.setUser(_tmpUser);
          } else {
            // null here means no matching row. Observers have to handle null values as well as
            // objects.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the single-argument query back to the pool once this LiveData's Callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same single-friend query as getFriendInfo on the calling thread and returns the
   * object directly, or null when no friend and user pair matches.
   */
  @Override
  public FriendShipInfo getFriendInfoSync(String id) {
    final String _sql = "SELECT friend.id,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend INNER JOIN user on friend.id = user.id WHERE friend.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check runs after binding but before the query, so calling this inside a suspending
    // transaction fails before touching the database.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened on the caller's thread. Mapping and cleanup follow in the try block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
      final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
      final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
      final FriendShipInfo _result;
      // moveToFirst fails on an empty result, which leaves the result null.
      if(_cursor.moveToFirst()) {
        final FriendDetailInfo _tmpUser;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling))) {
          _tmpUser = new FriendDetailInfo();
          _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
          _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
          _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
          _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
          _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
          _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
        }  else  {
          _tmpUser = null;
        }
        _result = new FriendShipInfo();
        _result.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
        _result.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
        _result.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _result.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
        _result.setUser(_tmpUser);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData versions, the query is returned to the pool at once, because nothing
      // reruns it after this call.
      _statement.release();
    }
  }

  /**
   * Synchronously fetches the friend and user pairs whose friend id is in the given array. It
   * builds one placeholder per id.
   */
  @Override
  public List<FriendShipInfo> getFriendInfoListSync(String[] id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT friend.id,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling,order_spelling FROM friend INNER JOIN user on friend.id = user.id WHERE friend.id in (");
    // A null array throws NullPointerException here, before any query object is acquired.
    final int _inputSize = id.length;
    // For three ids this appends '?,?,?', giving "in (?,?,?)". An empty array appends nothing, and
    // SQLite accepts "in ()" as matching no row, so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length and sizes the pooled query's bind slots. It must
    // match the number of placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1. A null element binds NULL, which an IN
    // test never matches, so that element contributes no row.
    for (String _item : id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index advances after each element, so element k of the array lands on placeholder k+1.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
      final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
      final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
      final int _cursorIndexOfOrderSpelling_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
      // The result follows the cursor's row order, which need not be the order of the input array
      // because the SQL has no ORDER BY.
      final List<FriendShipInfo> _result = new ArrayList<FriendShipInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendDetailInfo _tmpUser;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling_1))) {
          _tmpUser = new FriendDetailInfo();
          _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
          _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
          _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
          _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
          _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
          _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
          _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
          _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling_1));
        }  else  {
          _tmpUser = null;
        }
        final FriendShipInfo _item_1 = new FriendShipInfo();
        _item_1.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
        _item_1.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _item_1.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
        _item_1.setUser(_tmpUser);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both released here, since the query is not reused.
      _statement.release();
    }
  }

  /**
   * LiveData form of the id-array query. The IN list is fixed when this is called, so a caller
   * that needs a different set of ids calls again to get a new LiveData.
   */
  @Override
  public LiveData<List<FriendShipInfo>> getFriendInfoList(String[] id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT friend.id,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling,order_spelling FROM friend INNER JOIN user on friend.id = user.id WHERE friend.id in (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding happens once, before the LiveData exists, and every rerun reuses these same ids.
    for (String _item : id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Reruns when friend or user changes, which may add or drop rows for the fixed ids.
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend","user"}, false, new Callable<List<FriendShipInfo>>() {
      @Override
      public List<FriendShipInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final int _cursorIndexOfOrderSpelling_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final List<FriendShipInfo> _result = new ArrayList<FriendShipInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendDetailInfo _tmpUser;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling_1))) {
              _tmpUser = new FriendDetailInfo();
              _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
              _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
              _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
              _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling_1));
            }  else  {
              _tmpUser = null;
            }
            final FriendShipInfo _item_1 = new FriendShipInfo();
            _item_1.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
            _item_1.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _item_1.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _item_1.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            _item_1.setUser(_tmpUser);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronously returns the friend rows whose targetUserId equals the argument and whose status
   * column is 0, mapped field for field into FriendInfo.
   */
  @Override
  public List<FriendInfo> getFriendInfoById(String targetUserId) {
    // SELECT * depends on the table containing the six column names looked up below. A missing one
    // makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT * FROM friend WHERE targetUserId=?  and status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (targetUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The column named id holds what the friend writer stored from getSourceUserId.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserId");
      final int _cursorIndexOfSourceUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUserNickname");
      final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "headImg");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<FriendInfo> _result = new ArrayList<FriendInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendInfo _item;
        _item = new FriendInfo();
        // The id column fills sourceUserId, which mirrors how the friend insertion adapter wrote
        // it, so a FriendInfo survives a write and read unchanged.
        _item.setSourceUserId(_cursor.getString(_cursorIndexOfId));
        _item.setTargetUserId(_cursor.getString(_cursorIndexOfTargetUserId));
        _item.setSourceUserNickname(_cursor.getString(_cursorIndexOfSourceUserNickname));
        _item.setHeadImg(_cursor.getString(_cursorIndexOfHeadImg));
        _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
        // Status is read as an int. The query's WHERE clause means it is 0 for every row returned
        // here.
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of friends whose user name, alias, spellings or initials contain the search
   * text, ordered by order_spelling.
   */
  @Override
  public LiveData<List<FriendShipInfo>> searchFriendShip(String data) {
    // Every ? receives the same text. Name, alias and the two initial columns match it as a
    // substring. The two spelling columns need a literal $ just before it. Tests are on user
    // columns, so a friend without a user row has NULLs there and never matches.
    final String _sql = "SELECT friend.id as id ,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend left join user on friend.id = user.id where user.name like '%' || ? || '%'OR user.alias like '%' || ? || '%' OR user.name_spelling like '%$' || ? || '%' OR user.alias_spelling like '%$' || ? || '%' OR user.name_spelling_initial  like '%' || ? || '%' OR user.alias_spelling_initial  like '%' || ? || '%' order by user.order_spelling";
    // There are six placeholders, so six bindings follow. The count passed here must equal the
    // number of ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // A null data makes each pattern '%' || NULL || '%', which is NULL, so no row matches and the
    // list is empty. Characters % and _ inside data are not escaped, so they act as LIKE
    // wildcards.
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 2;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 3;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 4;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 5;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 6;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    // The search text is fixed for this LiveData, but the results refresh when friend or user rows
    // change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend","user"}, false, new Callable<List<FriendShipInfo>>() {
      @Override
      public List<FriendShipInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final List<FriendShipInfo> _result = new ArrayList<FriendShipInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendDetailInfo _tmpUser;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling))) {
              _tmpUser = new FriendDetailInfo();
              _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
              _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
              _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
              _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
            }  else  {
              _tmpUser = null;
            }
            final FriendShipInfo _item = new FriendShipInfo();
            _item.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
            _item.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _item.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData holding the user's id, name and portrait when the given id is in black_list
   * and has a matching user row. Otherwise it holds null.
   */
  @Override
  public LiveData<UserSimpleInfo> getUserInBlackList(String id) {
    // The INNER JOIN drops a blacklisted id that has no user row, so such an id also yields null.
    final String _sql = "SELECT user.id,user.name,user.portrait_uri FROM black_list INNER JOIN user ON black_list.id = user.id WHERE black_list.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watches black_list and user, so addToBlackList, the removal methods and profile updates all
    // re-emit the value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"black_list","user"}, false, new Callable<UserSimpleInfo>() {
      @Override
      public UserSimpleInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final UserSimpleInfo _result;
          // Only the first row is read. The three setters take id, name and portrait_uri from the
          // user table.
          if(_cursor.moveToFirst()) {
            _result = new UserSimpleInfo();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData listing the id, name and portrait of each blacklisted user that has a user
   * row.
   */
  @Override
  public LiveData<List<UserSimpleInfo>> getBlackListUser() {
    // The SQL has no ORDER BY, so rows come back in whatever order SQLite produces. Blacklisted
    // ids without a user row are dropped by the join.
    final String _sql = "SELECT user.id,user.name,user.portrait_uri FROM black_list INNER JOIN user ON black_list.id = user.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"black_list","user"}, false, new Callable<List<UserSimpleInfo>>() {
      @Override
      public List<UserSimpleInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final List<UserSimpleInfo> _result = new ArrayList<UserSimpleInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserSimpleInfo _item;
            _item = new UserSimpleInfo();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of friends who are not members of the given group, with their user details,
   * for example to pick friends to add to it.
   */
  @Override
  public LiveData<List<FriendShipInfo>> getAllFriendsExcludeGroup(String groupId) {
    // The subquery collects the group's member ids, and NOT IN filters them out. With a null
    // groupId, group_id = NULL matches no member, the subquery is empty, and every friend is
    // returned.
    final String _sql = "SELECT friend.id as id ,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend left join user on friend.id = user.id where friend.id not in (select DISTINCT(group_member.user_id) from group_member where group_member.group_id =?) order by user.order_spelling";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // groupId is the only argument. It fills the subquery's placeholder.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // group_member is watched as well, so a member joining or leaving the group changes who is
    // excluded and re-emits the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend","user","group_member"}, false, new Callable<List<FriendShipInfo>>() {
      @Override
      public List<FriendShipInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final List<FriendShipInfo> _result = new ArrayList<FriendShipInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendDetailInfo _tmpUser;
            // Because id comes from friend.id, a FriendDetailInfo is created for every friend row
            // that has an id, even when its user row is absent.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling))) {
              _tmpUser = new FriendDetailInfo();
              _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
              _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
              _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
              _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
            }  else  {
              _tmpUser = null;
            }
            final FriendShipInfo _item = new FriendShipInfo();
            _item.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
            _item.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _item.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Combines the group exclusion with the six-way text search. It returns friends outside the
   * group whose user fields contain the text.
   */
  @Override
  public LiveData<List<FriendShipInfo>> searchFriendsExcludeGroup(String groupId, String data) {
    // The parentheses group the six OR tests so the NOT IN filter applies to all of them. Without
    // them AND binds tighter, "A AND B OR C" means "(A AND B) OR C", and members could match
    // through the later tests.
    final String _sql = "SELECT friend.id as id ,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend left join user on friend.id = user.id where friend.id not in (select DISTINCT(group_member.user_id) from group_member where group_member.group_id =?) and (user.name like '%' || ? || '%'OR user.alias like '%' || ? || '%' OR user.name_spelling like '%$' || ? || '%' OR user.alias_spelling like '%$' || ? || '%' OR user.name_spelling_initial  like '%' || ? || '%' OR user.alias_spelling_initial  like '%' || ? || '%' )order by user.order_spelling";
    // There are seven placeholders: the group id first, then the search text six times, in the
    // order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // Index 1 is the subquery's group id. It has to come before the text bindings because it is
    // the first ? in the SQL.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    // Indices 2 to 7 all receive the same text. A null data turns every pattern into NULL and
    // empties the result.
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 3;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 4;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 5;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 6;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 7;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend","user","group_member"}, false, new Callable<List<FriendShipInfo>>() {
      @Override
      public List<FriendShipInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final List<FriendShipInfo> _result = new ArrayList<FriendShipInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendDetailInfo _tmpUser;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling))) {
              _tmpUser = new FriendDetailInfo();
              _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
              _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
              _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
              _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
            }  else  {
              _tmpUser = null;
            }
            final FriendShipInfo _item = new FriendShipInfo();
            _item.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
            _item.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _item.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData with one entry per member of the given group, carrying the member's user
   * details, any friend fields, and their group nickname.
   */
  @Override
  public LiveData<List<FriendShipInfo>> getFriendsIncludeGroup(String groupId) {
    // group_member drives this query, so every member row appears whether or not a user or friend
    // row exists, with id set to the member's user_id. Columns from a missing joined row come back
    // NULL.
    final String _sql = "SELECT group_member.user_id as id ,alias,portrait_uri,name,region,phone_number,friend_status,alias_spelling, name_spelling,order_spelling,message, nickname, nickname_spelling FROM group_member left join user on group_member.user_id = user.id left join friend on group_member.user_id = friend.id where group_member.group_id =? order by user.order_spelling";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Watches group_member, user and friend, so membership changes, profile edits and friendship
    // changes each re-emit the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_member","user","friend"}, false, new Callable<List<FriendShipInfo>>() {
      @Override
      public List<FriendShipInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfNicknameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname_spelling");
          final List<FriendShipInfo> _result = new ArrayList<FriendShipInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendDetailInfo _tmpUser;
            // id here is group_member.user_id, so any member with a user_id gets a
            // FriendDetailInfo, even when no user row exists.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling))) {
              _tmpUser = new FriendDetailInfo();
              _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
              _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
              _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
              _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
            }  else  {
              _tmpUser = null;
            }
            final FriendShipInfo _item = new FriendShipInfo();
            _item.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
            _item.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _item.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
            // nickname and nickname_spelling fill the group display name fields, which the
            // friend-only queries never set.
            _item.setGroupDisplayName(_cursor.getString(_cursorIndexOfNickname));
            _item.setGroupDisplayNameSpelling(_cursor.getString(_cursorIndexOfNicknameSpelling));
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Group-member search. It returns members of the given group whose user fields or group nickname
   * contain the text.
   */
  @Override
  public LiveData<List<FriendShipInfo>> searchFriendsIncludeGroup(String groupId, String data) {
    // Besides the six user tests, two more match the member's group nickname and its spelling as
    // plain substrings. All eight ORs are parenthesised and then ANDed with the group filter.
    final String _sql = "SELECT group_member.user_id as id ,alias,portrait_uri,name,region,phone_number,friend_status,alias_spelling, name_spelling,order_spelling,message, nickname, nickname_spelling FROM group_member left join user on group_member.user_id = user.id left join friend on group_member.user_id = friend.id where group_member.group_id =? and (user.name like '%' || ? || '%'OR user.alias like '%' || ? || '%' OR user.name_spelling like '%$' || ? || '%' OR user.alias_spelling like '%$' || ? || '%' OR user.name_spelling_initial  like '%' || ? || '%' OR user.alias_spelling_initial  like '%' || ? || '%' OR group_member.nickname like '%' || ? || '%' OR group_member.nickname_spelling like '%' || ? || '%' )order by user.order_spelling";
    // There are nine placeholders: the group id at index 1, then the same search text at indices 2
    // to 9.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 3;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 4;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 5;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 6;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 7;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 8;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    _argIndex = 9;
    if (data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data);
    }
    // The table set matches getFriendsIncludeGroup, so both queries refresh on the same changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_member","user","friend"}, false, new Callable<List<FriendShipInfo>>() {
      @Override
      public List<FriendShipInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfNicknameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname_spelling");
          final List<FriendShipInfo> _result = new ArrayList<FriendShipInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendDetailInfo _tmpUser;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortraitUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfNameSpelling) && _cursor.isNull(_cursorIndexOfOrderSpelling))) {
              _tmpUser = new FriendDetailInfo();
              _tmpUser.setId(_cursor.getString(_cursorIndexOfId));
              _tmpUser.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
              _tmpUser.setNickname(_cursor.getString(_cursorIndexOfName));
              _tmpUser.setRegion(_cursor.getString(_cursorIndexOfRegion));
              _tmpUser.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
              _tmpUser.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
              _tmpUser.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
            }  else  {
              _tmpUser = null;
            }
            final FriendShipInfo _item = new FriendShipInfo();
            _item.setDisplayName(_cursor.getString(_cursorIndexOfAlias));
            _item.setStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _item.setDisPlayNameSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _item.setGroupDisplayName(_cursor.getString(_cursorIndexOfNickname));
            _item.setGroupDisplayNameSpelling(_cursor.getString(_cursorIndexOfNicknameSpelling));
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of every stored phone contact, with the linked user's name, portrait,
   * spelling and account where a user row matches.
   */
  @Override
  public LiveData<List<PhoneContactInfo>> getPhoneContactInfo() {
    // The LEFT JOIN keeps contacts whose user_id is null or unknown. Their name, portrait,
    // spelling and account come back NULL, and those rows sort first under ORDER BY
    // order_spelling.
    final String _sql = "SELECT phone_contact.user_id, phone_contact.phone_number, phone_contact.is_friend,phone_contact.contact_name, user.name, user.portrait_uri, user.name_spelling, user.st_account FROM phone_contact LEFT JOIN user ON phone_contact.user_id = user.id ORDER BY user.order_spelling";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"phone_contact","user"}, false, new Callable<List<PhoneContactInfo>>() {
      @Override
      public List<PhoneContactInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfStAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "st_account");
          final List<PhoneContactInfo> _result = new ArrayList<PhoneContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhoneContactInfo _item;
            _item = new PhoneContactInfo();
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
            // is_friend is read as an int into setIsFriend. It is the value the contact writer
            // stored from getRelationship.
            _item.setIsFriend(_cursor.getInt(_cursorIndexOfIsFriend));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setNickName(_cursor.getString(_cursorIndexOfName));
            _item.setPortraitUrl(_cursor.getString(_cursorIndexOfPortraitUri));
            _item.setNickNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
            _item.setStAccount(_cursor.getString(_cursorIndexOfStAccount));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of phone contacts whose contact name or linked user account contains the key.
   */
  @Override
  public LiveData<List<PhoneContactInfo>> searchPhoneContactInfo(String key) {
    // A contact without a user row can still match on contact_name, because only its account test
    // becomes NULL and NULL OR true is true. A null key makes both patterns NULL, which gives an
    // empty list.
    final String _sql = "SELECT phone_contact.user_id, phone_contact.phone_number, phone_contact.is_friend,phone_contact.contact_name, user.name, user.portrait_uri, user.name_spelling, user.st_account FROM phone_contact LEFT JOIN user ON phone_contact.user_id = user.id WHERE phone_contact.contact_name like '%' || ? || '%' OR user.st_account like '%' || ? || '%'ORDER BY user.order_spelling";
    // Two placeholders, both receiving the same key, in the order contact_name then st_account.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"phone_contact","user"}, false, new Callable<List<PhoneContactInfo>>() {
      @Override
      public List<PhoneContactInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfStAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "st_account");
          final List<PhoneContactInfo> _result = new ArrayList<PhoneContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhoneContactInfo _item;
            _item = new PhoneContactInfo();
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhoneNumber));
            _item.setIsFriend(_cursor.getInt(_cursorIndexOfIsFriend));
            _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
            _item.setNickName(_cursor.getString(_cursorIndexOfName));
            _item.setPortraitUrl(_cursor.getString(_cursorIndexOfPortraitUri));
            _item.setNickNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
            _item.setStAccount(_cursor.getString(_cursorIndexOfStAccount));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData holding the stored description for the given id, or null when none exists.
   */
  @Override
  public LiveData<FriendDescription> getFriendDescription(String id) {
    // SELECT * must expose the six column names read below, otherwise getColumnIndexOrThrow throws
    // on the first missing one.
    final String _sql = "SELECT * from `friend_description` WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Only friend_description is watched. insertFriendDescription with the same id replaces the
    // row and re-emits the value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend_description"}, false, new Callable<FriendDescription>() {
      @Override
      public FriendDescription call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final FriendDescription _result;
          if(_cursor.moveToFirst()) {
            _result = new FriendDescription();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
            _result.setRegion(_cursor.getString(_cursorIndexOfRegion));
            _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setImageUri(_cursor.getString(_cursorIndexOfImageUri));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Removes every id in the list from black_list with one statement inside one transaction. Ids
   * that are not present are skipped without error.
   */
  @Override
  public void removeFromBlackList(List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN clause is built at call time because its length depends on the list.
    _stringBuilder.append("DELETE FROM black_list WHERE id in (");
    // A null list throws NullPointerException here. An empty list produces "in ()", which SQLite
    // accepts and which deletes nothing.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call because its SQL text varies with the list size.
    // That is why it cannot use a shared statement like the single-id version.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in the list's iteration order from index 1. A null entry binds NULL and
    // removes nothing.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is fully bound before the transaction begins, so the transaction covers only
    // the delete itself.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every listed id from friend with one IN statement inside one transaction. The size and
   * null rules are the same as for the list blacklist removal.
   */
  @Override
  public void deleteFriends(List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For two ids this becomes "DELETE FROM friend WHERE id in (?,?)" once the placeholders and
    // closing parenthesis are appended.
    _stringBuilder.append("DELETE FROM friend WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // All listed friends are removed by one statement in one transaction, so friend observers
      // are notified after the commit rather than once per id.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
