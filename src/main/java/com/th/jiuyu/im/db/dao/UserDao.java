/*
 * Room turns these declarations into SQL on the user table. Inserts either replace or keep an
 * existing row with the same id, the UPDATE methods change a few columns of one row and return how
 * many rows changed, and two reads fetch one row by id. An update on an absent id changes nothing
 * and returns 0; it never inserts. The SQL names table columns such as id, portrait_uri and name,
 * not UserInfo's field names.
 */
package com.th.jiuyu.im.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.th.jiuyu.im.db.model.UserInfo;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * REPLACE deletes the old row and writes the whole object, so columns the caller left unset,
     * such as alias or friend_status, become null or 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserInfo user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserList(List<UserInfo> userList);

    /**
     * An id already present keeps its old row untouched; only new ids are added.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertUserListIgnoreExist(List<UserInfo> userList);

    @Query("UPDATE user SET name=:name, name_spelling=:baseNameSpelling, portrait_uri=:headImg WHERE id=:id")
    int updateNameAndPortrait(String id, String name, String baseNameSpelling, String headImg);

    @Query("UPDATE user SET name=:name, name_spelling=:baseNameSpelling, portrait_uri=:headImg ,userType=:userType,blackIs=:blackIs,mil=:mil WHERE id=:userId")
    int updateNameAndPortrait(String userId, String name, String baseNameSpelling, String headImg,
                              String userType, boolean blackIs, String mil);

    @Query("UPDATE user SET st_account=:stAccount WHERE id=:friendId")
    int updateSAccount(String friendId, String stAccount);

    @Query("UPDATE user SET gender=:gender WHERE id=:friendId")
    int updateGender(String friendId, String gender);

    @Query("UPDATE user SET userType=:userType WHERE id=:userId")
    int updateUserType(String userId, String userType);

    @Query("UPDATE user SET blackIs=:backIs WHERE id=:friendId")
    int updateBackIs(String friendId, boolean backIs);

    @Query("UPDATE user SET name=:name,name_spelling=:baseNameSpelling WHERE id=:id")
    int updateName(String id, String name, String baseNameSpelling);

    /**
     * aliasSpelling goes into both alias_spelling and order_spelling, so ordering by
     * order_spelling follows the alias afterwards; the two-argument updateAlias below changes
     * neither spelling.
     */
    @Query("UPDATE user SET alias=:alias,alias_spelling=:aliasSpelling,order_spelling=:aliasSpelling WHERE id=:id")
    int updateAlias(String id, String alias, String aliasSpelling);

    @Query("UPDATE user SET portrait_uri=:portrait WHERE id=:id")
    int updatePortrait(String id, String portrait);

    @Query("UPDATE user SET friend_status=:friendStatus WHERE id=:id")
    int updateFriendStatus(String id, int friendStatus);

    @Query("UPDATE user SET alias=:alias WHERE id=:id")
    int updateAlias(String id, String alias);

    /**
     * Room re-runs this and emits again whenever the user table changes; the value is null while
     * no row has this id.
     */
    @Query("SELECT * FROM user WHERE id=:id")
    LiveData<UserInfo> getUserById(String id);

    /**
     * Blocks on the database; Room rejects it on the main thread unless main-thread queries are
     * allowed.
     */
    @Query("SELECT * FROM user WHERE id=:id")
    UserInfo getUserByIdSync(String id);

    @Query("UPDATE user SET friend_status=:friendStatus WHERE id in (:ids)")
    int updateFriendsStatus(List<String> ids, int friendStatus);
}
