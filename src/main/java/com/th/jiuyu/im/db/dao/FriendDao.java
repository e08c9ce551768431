/*
 * Room DAO over the friend, user, black_list, phone_contact and friend_description tables. Inserts
 * replace rows whose primary key already exists. Most queries join friend or group_member to user
 * by id. Methods returning LiveData re-run when a tracked table changes. The others block and must
 * be called off the main thread, as NewFriendsMsgActivity does with getFriendInfoById and
 * updateStatus.
 */
package com.th.jiuyu.im.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.th.jiuyu.im.db.model.BlackListEntity;
import com.th.jiuyu.im.db.model.FriendDescription;
import com.th.jiuyu.im.db.model.FriendInfo;
import com.th.jiuyu.im.db.model.FriendShipInfo;
import com.th.jiuyu.im.db.model.PhoneContactInfoEntity;
import com.th.jiuyu.im.model.PhoneContactInfo;
import com.th.jiuyu.im.model.UserSimpleInfo;

import java.util.List;

@Dao
public interface FriendDao {

    /**
     * Inserting the same id twice leaves one row holding the latest values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriendShip(FriendInfo bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriendShipList(List<FriendInfo> beans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addToBlackList(BlackListEntity bean);

    /**
     * Only inserts or replaces; ids missing from the list stay blacklisted, so call
     * deleteAllBlackList first to replace the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateBlackList(List<BlackListEntity> beans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPhoneContactInfo(List<PhoneContactInfoEntity> beans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriendDescription(FriendDescription bean);

    /**
     * Returns the number of rows changed, which is 0 when no row has that id.
     */
    @Query("UPDATE friend SET status=:status WHERE id=:id")
    int updateStatus(String id, int status);

    @Query("DELETE FROM black_list")
    void deleteAllBlackList();

    @Query("DELETE FROM black_list WHERE id=:id")
    void removeFromBlackList(String id);

    @Query("DELETE FROM friend WHERE id=:id")
    void deleteFriend(String id);

    /**
     * A left join, so a friend with no user row still appears with null user columns; SQLite sorts
     * those nulls first.
     */
    @Query("SELECT friend.id as id ,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend left join user on friend.id = user.id order by user.order_spelling")
    LiveData<List<FriendShipInfo>> getAllFriendListDB();

    /**
     * An inner join, so a friend with no user row yields a null value.
     */
    @Query("SELECT friend.id,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend INNER JOIN user on friend.id = user.id WHERE friend.id = :id")
    LiveData<FriendShipInfo> getFriendInfo(String id);

    @Query("SELECT friend.id,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend INNER JOIN user on friend.id = user.id WHERE friend.id = :id")
    FriendShipInfo getFriendInfoSync(String id);

    /**
     * Each array element becomes one IN parameter; an empty array matches nothing.
     */
    @Query("SELECT friend.id,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling,order_spelling FROM friend INNER JOIN user on friend.id = user.id WHERE friend.id in (:id)")
    List<FriendShipInfo> getFriendInfoListSync(String[] id);

    @Query("SELECT friend.id,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling,order_spelling FROM friend INNER JOIN user on friend.id = user.id WHERE friend.id in (:id)")
    LiveData<List<FriendShipInfo>> getFriendInfoList(String[] id);

    /**
     * Returns only pending rows (status 0) for one target user, so agreed requests drop out.
     */
    @Query("SELECT * FROM friend WHERE targetUserId=:targetUserId  and status = 0")
    List<FriendInfo> getFriendInfoById(String targetUserId);

    /**
     * Matches substrings of name, alias and the initials. The two spelling columns match only text
     * that follows a '$' in the stored value. Friends with no user row never match, because their
     * columns are null.
     */
    @Query("SELECT friend.id as id ,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend left join user on friend.id = user.id where user.name like '%' || :data || '%'OR user.alias like '%' || :data || '%' OR user.name_spelling like '%$' || :data || '%' OR user.alias_spelling like '%$' || :data || '%' OR user.name_spelling_initial  like '%' || :data || '%' OR user.alias_spelling_initial  like '%' || :data || '%' order by user.order_spelling")
    LiveData<List<FriendShipInfo>> searchFriendShip(String data);

    /**
     * A blacklisted id with no user row gives no result.
     */
    @Query("SELECT user.id,user.name,user.portrait_uri FROM black_list INNER JOIN user ON black_list.id = user.id WHERE black_list.id=:id")
    LiveData<UserSimpleInfo> getUserInBlackList(String id);

    @Query("SELECT user.id,user.name,user.portrait_uri FROM black_list INNER JOIN user ON black_list.id = user.id")
    LiveData<List<UserSimpleInfo>> getBlackListUser();

    /**
     * Friends who are not members of groupId, as listed in group_member.
     */
    @Query("SELECT friend.id as id ,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend left join user on friend.id = user.id where friend.id not in (select DISTINCT(group_member.user_id) from group_member where group_member.group_id =:groupId) order by user.order_spelling")
    LiveData<List<FriendShipInfo>> getAllFriendsExcludeGroup(String groupId);

    @Query("SELECT friend.id as id ,alias,portrait_uri,name,region,phone_number,friend_status,message,alias_spelling, name_spelling,order_spelling FROM friend left join user on friend.id = user.id where friend.id not in (select DISTINCT(group_member.user_id) from group_member where group_member.group_id =:groupId) and (user.name like '%' || :data || '%'OR user.alias like '%' || :data || '%' OR user.name_spelling like '%$' || :data || '%' OR user.alias_spelling like '%$' || :data || '%' OR user.name_spelling_initial  like '%' || :data || '%' OR user.alias_spelling_initial  like '%' || :data || '%' )order by user.order_spelling")
    LiveData<List<FriendShipInfo>> searchFriendsExcludeGroup(String groupId, String data);

    /**
     * Starts from group_member, so members who are not friends appear with null friend columns;
     * the group nickname is included.
     */
    @Query("SELECT group_member.user_id as id ,alias,portrait_uri,name,region,phone_number,friend_status,alias_spelling, name_spelling,order_spelling,message, nickname, nickname_spelling FROM group_member left join user on group_member.user_id = user.id left join friend on group_member.user_id = friend.id where group_member.group_id =:groupId order by user.order_spelling")
    LiveData<List<FriendShipInfo>> getFriendsIncludeGroup(String groupId);

    /**
     * Also matches the group nickname and its spelling.
     */
    @Query("SELECT group_member.user_id as id ,alias,portrait_uri,name,region,phone_number,friend_status,alias_spelling, name_spelling,order_spelling,message, nickname, nickname_spelling FROM group_member left join user on group_member.user_id = user.id left join friend on group_member.user_id = friend.id where group_member.group_id =:groupId and (user.name like '%' || :data || '%'OR user.alias like '%' || :data || '%' OR user.name_spelling like '%$' || :data || '%' OR user.alias_spelling like '%$' || :data || '%' OR user.name_spelling_initial  like '%' || :data || '%' OR user.alias_spelling_initial  like '%' || :data || '%' OR group_member.nickname like '%' || :data || '%' OR group_member.nickname_spelling like '%' || :data || '%' )order by user.order_spelling")
    LiveData<List<FriendShipInfo>> searchFriendsIncludeGroup(String groupId, String data);

    /**
     * Contacts with no user row keep null user columns.
     */
    @Query("SELECT phone_contact.user_id, phone_contact.phone_number, phone_contact.is_friend,phone_contact.contact_name, user.name, user.portrait_uri, user.name_spelling, user.st_account FROM phone_contact LEFT JOIN user ON phone_contact.user_id = user.id ORDER BY user.order_spelling")
    LiveData<List<PhoneContactInfo>> getPhoneContactInfo();

    /**
     * Matches the contact name or st_account.
     */
    @Query("SELECT phone_contact.user_id, phone_contact.phone_number, phone_contact.is_friend,phone_contact.contact_name, user.name, user.portrait_uri, user.name_spelling, user.st_account FROM phone_contact LEFT JOIN user ON phone_contact.user_id = user.id WHERE phone_contact.contact_name like '%' || :key || '%' OR user.st_account like '%' || :key || '%'ORDER BY user.order_spelling")
    LiveData<List<PhoneContactInfo>> searchPhoneContactInfo(String key);

    /**
     * The value is null when no description row has this id.
     */
    @Query("SELECT * from `friend_description` WHERE id=:id")
    LiveData<FriendDescription> getFriendDescription(String id);

    @Query("DELETE FROM black_list WHERE id in (:ids)")
    void removeFromBlackList(List<String> ids);

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM friend WHERE id in (:ids)")
    void deleteFriends(List<String> ids);
}
