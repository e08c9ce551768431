/*
 * Stores and reads user profile rows of the SQLite table `user` through Room, implementing
 * UserDao. Two insertion adapters write all seventeen columns of a UserInfo and differ only in
 * whether a conflicting row is replaced or kept. A set of reusable UPDATE statements each rewrite
 * a few columns of the row whose id matches. Every write first checks that it is not inside a
 * suspending transaction, then runs in its own transaction, and updates return a row count. Reads
 * map the first matching row into a UserInfo, either once on the calling thread or as LiveData
 * that reruns when the table changes.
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

import com.th.jiuyu.im.db.model.UserInfo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements each UserDao operation against the single database passed in. All fields are final
 * and set once in the constructor, while each method acquires and releases its statement objects
 * per call.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
    /**
     * Database that every statement and transaction in this class runs against; the insertion
     * adapters and shared statements are bound to it at construction.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole UserInfo with INSERT OR REPLACE and is used by insertUser and insertUserList.
     * An incoming row that conflicts with a stored one therefore overwrites it, and since all
     * seventeen columns are supplied, every value comes from the new object.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUserInfo;

    /**
     * Uses the same column list and binding as the replacing adapter but with INSERT OR IGNORE. A
     * row that conflicts is skipped and the stored copy stays unchanged; only
     * insertUserListIgnoreExist uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUserInfoIgnore;

    /**
     * Each SharedSQLiteStatement holds one fixed UPDATE. acquire hands out its compiled statement
     * and release must follow; every update method calls release in its finally block so the next
     * call can reuse the statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateNameAndPortrait;

    /**
     * Differs from the field above by also setting userType, blackIs and mil, and backs the
     * seven-argument updateNameAndPortrait overload.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateNameAndPortraitFull;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSAccount;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGender;

    private final SharedSQLiteStatement __preparedStmtOfUpdateUserType;

    /**
     * Sets the blackIs column; updateBackIs binds its boolean argument to it as 1 or 0.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateBackIs;

    private final SharedSQLiteStatement __preparedStmtOfUpdateName;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAlias;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePortrait;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFriendStatus;

    /**
     * Sets alias alone and leaves alias_spelling and order_spelling untouched. It backs the
     * two-argument updateAlias, while __preparedStmtOfUpdateAlias backs the three-argument one.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAliasOnly;

    /**
     * Builds every adapter and shared statement up front. None compiles SQL here; each supplies
     * its query text through createQuery when a statement is first acquired.
     */
    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass supplies the SQL text and the mapping from UserInfo getters to
        // positional parameters. The adapter's insert methods call bind once per entity before
        // executing.
        this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes below: id is 1, portrait_uri 2,
                // friend_status 11, blackIs 16 and mil 17. Adding or moving a column means
                // renumbering every bind call to match.
                return "INSERT OR REPLACE INTO `user`(`id`,`portrait_uri`,`name`,`name_spelling`,`name_spelling_initial`,`alias`,`alias_spelling`,`alias_spelling_initial`,`region`,`phone_number`,`friend_status`,`order_spelling`,`st_account`,`gender`,`userType`,`blackIs`,`mil`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // Each nullable string is bound as SQL NULL when absent, because bindString
                // rejects null. A null user id therefore reaches the database as NULL in the id
                // column.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getHeadImg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHeadImg());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getNameSpelling() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNameSpelling());
                }
                if (value.getNameSpellingInitial() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNameSpellingInitial());
                }
                if (value.getAlias() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAlias());
                }
                if (value.getAliasSpelling() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAliasSpelling());
                }
                if (value.getAliasSpellingInitial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAliasSpellingInitial());
                }
                if (value.getRegion() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRegion());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPhoneNumber());
                }
                // friend_status comes from an int getter, so it is bound directly with no null
                // check.
                stmt.bindLong(11, value.getFriendStatus());
                if (value.getOrderSpelling() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getOrderSpelling());
                }
                if (value.getStAccount() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStAccount());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getGender());
                }
                if (value.getUserType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUserType());
                }
                final int _tmp;
                // SQLite has no boolean type, so blackIs is stored as 1 for true and 0 for false.
                // Both read paths turn any nonzero value back into true.
                _tmp = value.isBlackIs() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                if (value.getMil() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getMil());
                }
            }
        };
        this.__insertionAdapterOfUserInfoIgnore = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // Identical to the replacing query except for OR IGNORE. Keep the two column lists
                // in step, since both bind methods use the same indexes.
                return "INSERT OR IGNORE INTO `user`(`id`,`portrait_uri`,`name`,`name_spelling`,`name_spelling_initial`,`alias`,`alias_spelling`,`alias_spelling_initial`,`region`,`phone_number`,`friend_status`,`order_spelling`,`st_account`,`gender`,`userType`,`blackIs`,`mil`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getHeadImg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHeadImg());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getNameSpelling() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNameSpelling());
                }
                if (value.getNameSpellingInitial() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNameSpellingInitial());
                }
                if (value.getAlias() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAlias());
                }
                if (value.getAliasSpelling() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAliasSpelling());
                }
                if (value.getAliasSpellingInitial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAliasSpellingInitial());
                }
                if (value.getRegion() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRegion());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPhoneNumber());
                }
                stmt.bindLong(11, value.getFriendStatus());
                if (value.getOrderSpelling() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getOrderSpelling());
                }
                if (value.getStAccount() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStAccount());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getGender());
                }
                if (value.getUserType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUserType());
                }
                final int _tmp;
                // Same 1/0 encoding as the replacing adapter, so rows written by either adapter
                // read back the same way.
                _tmp = value.isBlackIs() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                if (value.getMil() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getMil());
                }
            }
        };
        this.__preparedStmtOfUpdateNameAndPortrait = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are bound in the order name, name_spelling, portrait_uri, then id.
                // That is why updateNameAndPortrait numbers them 1 to 4, with id last.
                final String _query = "UPDATE user SET name=?, name_spelling=?, portrait_uri=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNameAndPortraitFull = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Seven placeholders: the six SET values in this order, then id last as 7. blackIs
                // takes an integer 1 or 0.
                final String _query = "UPDATE user SET name=?, name_spelling=?, portrait_uri=? ,userType=?,blackIs=?,mil=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSAccount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // st_account is the first placeholder and id the second. This matches
                // updateSAccount's bind order, which is the reverse of its parameter order.
                final String _query = "UPDATE user SET st_account=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGender = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET gender=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET userType=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateBackIs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET blackIs=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes name and name_spelling in one statement, so both change together or not
                // at all.
                final String _query = "UPDATE user SET name=?,name_spelling=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAlias = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Three SET values, then id. updateAlias binds its aliasSpelling argument to both
                // alias_spelling and order_spelling.
                final String _query = "UPDATE user SET alias=?,alias_spelling=?,order_spelling=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePortrait = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET portrait_uri=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFriendStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // friend_status is bound as a long from the int argument. The same column is also
                // written in bulk by updateFriendsStatus.
                final String _query = "UPDATE user SET friend_status=? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAliasOnly = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET alias=? WHERE id=?";
                return _query;
            }
        };
    }

    /**
     * Writes one user with replace-on-conflict behavior inside its own transaction, so a failure
     * in binding or inserting leaves the table as it was.
     */
    @Override
    public void insertUser(UserInfo user) {
        // Blocking DAO calls are rejected inside a suspending Room transaction; this check throws
        // before any work is done.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserInfo.insert(user);
            // Marking success before endTransaction is what commits. If insert throws, this line
            // is skipped and endTransaction in the finally block rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All rows of the list go through the one replacing adapter inside a single transaction.
     * Either every row is written or, if any insert throws, none are; an empty list commits
     * nothing.
     */
    @Override
    public void insertUserList(List<UserInfo> userList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert(List) binds and executes the same compiled statement once per element, in
            // list order. If two entries conflict, the later one replaces the earlier one.
            __insertionAdapterOfUserInfo.insert(userList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Batch insert that keeps existing rows: with INSERT OR IGNORE, a user whose row conflicts is
     * skipped silently instead of overwritten, and new users are added. All of this happens within
     * one transaction.
     */
    @Override
    public void insertUserListIgnoreExist(List<UserInfo> userList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Elements are inserted in list order, so of two entries that conflict with each
            // other, the first is stored and the second is ignored.
            __insertionAdapterOfUserInfoIgnore.insert(userList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites name, name_spelling and portrait_uri of the row with this id. It returns how many
     * rows changed, which is 0 when no row has that id; other columns keep their values.
     */
    @Override
    public int updateNameAndPortrait(String id, String name, String baseNameSpelling,
            String headImg) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, or a fresh one if the shared one is
        // already in use. It must be handed back with release, which the finally block below does
        // even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameAndPortrait.acquire();
        // Indexes follow the query's placeholder order, not the parameter order: id is the first
        // parameter but binds last, at 4.
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (baseNameSpelling == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, baseNameSpelling);
        }
        _argIndex = 3;
        if (headImg == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, headImg);
        }
        _argIndex = 4;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // The transaction starts only after binding, so a binding error never opens one.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the UPDATE changed, and that count
            // becomes the method's result.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Both steps run even on failure: endTransaction rolls back unless success was marked,
            // and release returns the statement for the next call.
            __db.endTransaction();
            __preparedStmtOfUpdateNameAndPortrait.release(_stmt);
        }
    }

    /**
     * Overload that also sets userType, blackIs and mil. userId binds last, at index 7, and the
     * return value is the number of rows updated, 0 if the id is absent.
     */
    @Override
    public int updateNameAndPortrait(String userId, String name, String baseNameSpelling,
            String headImg, String userType, boolean blackIs, String mil) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameAndPortraitFull.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (baseNameSpelling == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, baseNameSpelling);
        }
        _argIndex = 3;
        if (headImg == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, headImg);
        }
        _argIndex = 4;
        if (userType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userType);
        }
        _argIndex = 5;
        final int _tmp;
        // blackIs becomes 1 or 0, the same encoding the insertion adapters use, so reads decode it
        // consistently.
        _tmp = blackIs ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 6;
        if (mil == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mil);
        }
        _argIndex = 7;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateNameAndPortraitFull.release(_stmt);
        }
    }

    /**
     * Sets st_account for the user whose id equals friendId and returns the number of rows
     * updated. Null values are bound as SQL NULL, and a null friendId matches no row because
     * id=NULL is never true in SQL.
     */
    @Override
    public int updateSAccount(String friendId, String stAccount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSAccount.acquire();
        int _argIndex = 1;
        if (stAccount == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stAccount);
        }
        _argIndex = 2;
        if (friendId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, friendId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSAccount.release(_stmt);
        }
    }

    /**
     * Same pattern as updateSAccount, applied to the gender column: value first, id second, row
     * count returned.
     */
    @Override
    public int updateGender(String friendId, String gender) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGender.acquire();
        int _argIndex = 1;
        if (gender == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, gender);
        }
        _argIndex = 2;
        if (friendId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, friendId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGender.release(_stmt);
        }
    }

    /**
     * Writes userType for one id. Unlike the full updateNameAndPortrait overload, it touches no
     * other column.
     */
    @Override
    public int updateUserType(String userId, String userType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserType.acquire();
        int _argIndex = 1;
        if (userType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userType);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserType.release(_stmt);
        }
    }

    /**
     * Stores backIs as 1 or 0 in the blackIs column of the friendId row. For example, passing true
     * for an existing id stores 1 and returns 1.
     */
    @Override
    public int updateBackIs(String friendId, boolean backIs) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackIs.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = backIs ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (friendId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, friendId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateBackIs.release(_stmt);
        }
    }

    /**
     * Updates name and name_spelling only, leaving portrait_uri unchanged, unlike
     * updateNameAndPortrait; returns the number of rows updated.
     */
    @Override
    public int updateName(String id, String name, String baseNameSpelling) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (baseNameSpelling == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, baseNameSpelling);
        }
        _argIndex = 3;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateName.release(_stmt);
        }
    }

    /**
     * Three-argument form: alias binds at 1, aliasSpelling at 2 and 3, and id at 4; returns the
     * number of rows updated.
     */
    @Override
    public int updateAlias(String id, String alias, String aliasSpelling) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlias.acquire();
        int _argIndex = 1;
        if (alias == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, alias);
        }
        _argIndex = 2;
        if (aliasSpelling == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, aliasSpelling);
        }
        _argIndex = 3;
        if (aliasSpelling == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, aliasSpelling);
        }
        _argIndex = 4;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAlias.release(_stmt);
        }
    }

    /**
     * Replaces portrait_uri alone. A null portrait sets the column to NULL rather than leaving it
     * unchanged.
     */
    @Override
    public int updatePortrait(String id, String portrait) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePortrait.acquire();
        int _argIndex = 1;
        if (portrait == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, portrait);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePortrait.release(_stmt);
        }
    }

    /**
     * friendStatus is a primitive int, so it is bound without a null branch. A null id is handled
     * the same way as in the other updates.
     */
    @Override
    public int updateFriendStatus(String id, int friendStatus) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, friendStatus);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFriendStatus.release(_stmt);
        }
    }

    /**
     * Two-argument updateAlias uses its own statement, so alias_spelling and order_spelling keep
     * their old values. Callers that need the spellings changed must use the three-argument form.
     */
    @Override
    public int updateAlias(String id, String alias) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAliasOnly.acquire();
        int _argIndex = 1;
        if (alias == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, alias);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAliasOnly.release(_stmt);
        }
    }

    /**
     * Returns LiveData that runs the lookup on Room's query executor when observed. It runs again
     * each time a write invalidates the user table, and delivers null while no row matches.
     */
    @Override
    public LiveData<UserInfo> getUserById(String id) {
        final String _sql = "SELECT * FROM user WHERE id=?";
        // Takes a pooled query object with room for one argument. It is bound once here and reused
        // by every rerun of the callable below, so it is not released when this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Listing the table name "user" is what makes Room rerun the callable after writes to that
        // table. The false argument means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserInfo>() {
            @Override
            public UserInfo call() throws Exception {
                // Each run opens a fresh cursor over the same bound query and closes it in the
                // finally block, so reruns do not leave cursors open.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws here instead of being read at a wrong
                    // position.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
                    final int _cursorIndexOfNameSpellingInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling_initial");
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
                    final int _cursorIndexOfAliasSpellingInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling_initial");
                    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
                    final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
                    final int _cursorIndexOfStAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "st_account");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfBlackIs = CursorUtil.getColumnIndexOrThrow(_cursor, "blackIs");
                    final int _cursorIndexOfMil = CursorUtil.getColumnIndexOrThrow(_cursor, "mil");
                    final UserInfo _result;
                    // Only the first row is mapped; when the cursor is empty, the result is null.
                    if(_cursor.moveToFirst()) {
                        _result = new UserInfo();
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _result.setUserId(_tmpUserId);
                        final String _tmpHeadImg;
                        _tmpHeadImg = _cursor.getString(_cursorIndexOfHeadImg);
                        _result.setHeadImg(_tmpHeadImg);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _result.setUserName(_tmpUserName);
                        final String _tmpNameSpelling;
                        _tmpNameSpelling = _cursor.getString(_cursorIndexOfNameSpelling);
                        _result.setNameSpelling(_tmpNameSpelling);
                        final String _tmpNameSpellingInitial;
                        _tmpNameSpellingInitial = _cursor.getString(_cursorIndexOfNameSpellingInitial);
                        _result.setNameSpellingInitial(_tmpNameSpellingInitial);
                        final String _tmpAlias;
                        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
                        _result.setAlias(_tmpAlias);
                        final String _tmpAliasSpelling;
                        _tmpAliasSpelling = _cursor.getString(_cursorIndexOfAliasSpelling);
                        _result.setAliasSpelling(_tmpAliasSpelling);
                        final String _tmpAliasSpellingInitial;
                        _tmpAliasSpellingInitial = _cursor.getString(_cursorIndexOfAliasSpellingInitial);
                        _result.setAliasSpellingInitial(_tmpAliasSpellingInitial);
                        final String _tmpRegion;
                        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                        _result.setRegion(_tmpRegion);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        _result.setPhoneNumber(_tmpPhoneNumber);
                        final int _tmpFriendStatus;
                        _tmpFriendStatus = _cursor.getInt(_cursorIndexOfFriendStatus);
                        _result.setFriendStatus(_tmpFriendStatus);
                        final String _tmpOrderSpelling;
                        _tmpOrderSpelling = _cursor.getString(_cursorIndexOfOrderSpelling);
                        _result.setOrderSpelling(_tmpOrderSpelling);
                        final String _tmpStAccount;
                        _tmpStAccount = _cursor.getString(_cursorIndexOfStAccount);
                        _result.setStAccount(_tmpStAccount);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        _result.setGender(_tmpGender);
                        final String _tmpUserType;
                        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        _result.setUserType(_tmpUserType);
                        final boolean _tmpBlackIs;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBlackIs);
                        // Any nonzero stored value reads as true: 1 or 2 both give true, and only
                        // 0 gives false.
                        _tmpBlackIs = _tmp != 0;
                        _result.setBlackIs(_tmpBlackIs);
                        final String _tmpMil;
                        _tmpMil = _cursor.getString(_cursorIndexOfMil);
                        _result.setMil(_tmpMil);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is garbage-collected, because
            // every invalidation reruns call() with the same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking form of getUserById: runs the query once on the calling thread and returns the
     * mapped UserInfo, or null.
     */
    @Override
    public UserInfo getUserByIdSync(String id) {
        final String _sql = "SELECT * FROM user WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The check comes after binding but before the query, so a call from inside a suspending
        // transaction fails without touching the database.
        __db.assertNotSuspendingTransaction();
        // Unlike the LiveData path, the cursor and the pooled statement both belong to this call
        // and are freed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
            final int _cursorIndexOfNameSpellingInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling_initial");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
            final int _cursorIndexOfAliasSpellingInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling_initial");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
            final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
            final int _cursorIndexOfStAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "st_account");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
            final int _cursorIndexOfBlackIs = CursorUtil.getColumnIndexOrThrow(_cursor, "blackIs");
            final int _cursorIndexOfMil = CursorUtil.getColumnIndexOrThrow(_cursor, "mil");
            final UserInfo _result;
            // Same row mapping as getUserById: only the first row is read, and an empty result
            // yields null.
            if(_cursor.moveToFirst()) {
                _result = new UserInfo();
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpHeadImg;
                _tmpHeadImg = _cursor.getString(_cursorIndexOfHeadImg);
                _result.setHeadImg(_tmpHeadImg);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _result.setUserName(_tmpUserName);
                final String _tmpNameSpelling;
                _tmpNameSpelling = _cursor.getString(_cursorIndexOfNameSpelling);
                _result.setNameSpelling(_tmpNameSpelling);
                final String _tmpNameSpellingInitial;
                _tmpNameSpellingInitial = _cursor.getString(_cursorIndexOfNameSpellingInitial);
                _result.setNameSpellingInitial(_tmpNameSpellingInitial);
                final String _tmpAlias;
                _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
                _result.setAlias(_tmpAlias);
                final String _tmpAliasSpelling;
                _tmpAliasSpelling = _cursor.getString(_cursorIndexOfAliasSpelling);
                _result.setAliasSpelling(_tmpAliasSpelling);
                final String _tmpAliasSpellingInitial;
                _tmpAliasSpellingInitial = _cursor.getString(_cursorIndexOfAliasSpellingInitial);
                _result.setAliasSpellingInitial(_tmpAliasSpellingInitial);
                final String _tmpRegion;
                _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                _result.setRegion(_tmpRegion);
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _result.setPhoneNumber(_tmpPhoneNumber);
                final int _tmpFriendStatus;
                _tmpFriendStatus = _cursor.getInt(_cursorIndexOfFriendStatus);
                _result.setFriendStatus(_tmpFriendStatus);
                final String _tmpOrderSpelling;
                _tmpOrderSpelling = _cursor.getString(_cursorIndexOfOrderSpelling);
                _result.setOrderSpelling(_tmpOrderSpelling);
                final String _tmpStAccount;
                _tmpStAccount = _cursor.getString(_cursorIndexOfStAccount);
                _result.setStAccount(_tmpStAccount);
                final String _tmpGender;
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                _result.setGender(_tmpGender);
                final String _tmpUserType;
                _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                _result.setUserType(_tmpUserType);
                final boolean _tmpBlackIs;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBlackIs);
                _tmpBlackIs = _tmp != 0;
                _result.setBlackIs(_tmpBlackIs);
                final String _tmpMil;
                _tmpMil = _cursor.getString(_cursorIndexOfMil);
                _result.setMil(_tmpMil);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement goes back to the pool here because no later rerun needs it, unlike in
            // the LiveData form.
            _statement.release();
        }
    }

    /**
     * Sets friend_status for every listed id in one statement and returns the number of rows
     * updated. Ids absent from the table are skipped, and null entries match nothing.
     */
    @Override
    public int updateFriendsStatus(List<String> ids, int friendStatus) {
        __db.assertNotSuspendingTransaction();
        // The SQL is built per call because the number of IN placeholders depends on the list
        // size, so a shared precompiled statement cannot be used.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE user SET friend_status=");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id in (");
        // ids must not be null, since size() is called on it directly.
        final int _inputSize = ids.size();
        // Appends one ? per id, separated by commas. With three ids, the text becomes UPDATE user
        // SET friend_status=? WHERE id in (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, friendStatus);
        // friendStatus occupies index 1, so ids start at 2. In the three-id example they bind at
        // 2, 3 and 4, and the counter ends at 5.
        _argIndex = 2;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The single UPDATE runs inside the transaction, so all listed rows change together or, on
        // failure, none do.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
