// Stand-in for RongCloud IM (no registry serves it): the IM client and, in place of the IM cloud,
// an in-memory store shared by every user of the process. No network. Connecting with a token
// makes its user the current one; a sent message is stored, handed back (loopback) to the receive
// listener at once, and delivered to its receiver's listener when that user connects. Callbacks
// run on the calling thread.
package io.rong.imlib;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIMClient {

    /**
     * These are the only two codes; the SDK's ErrorCode and ConnectionErrorCode enums have many
     * more values, so errors such as a timeout never occur here.
     */
    public enum ErrorCode {
        NOT_CONNECTED, MESSAGE_NOT_FOUND
    }

    public enum ConnectionErrorCode {
        TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, UNCONNECTED
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    private static class Record {
        final Message message;
        // Set for a message inserted locally: only this user sees it.
        final String owner;
        final Set<String> readBy = new HashSet<>();
        final Set<String> deliveredTo = new HashSet<>();

        Record(Message message, String owner) {
            this.message = message;
            this.owner = owner;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;

    private final List<Record> records = new ArrayList<>();
    private final Map<String, String> titles = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    // What the app's server told the cloud when it got each user's token.
    private final Map<String, UserInfo> registered = new HashMap<>();
    private int nextMessageId = 1;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * The user id of a token is the text before its first ':', or the whole token when it has
     * none; any non-empty token connects.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.TOKEN_INCORRECT);
            }
            return;
        }
        int colon = token.indexOf(':');
        String userId = colon > 0 ? token.substring(0, colon) : token;
        INSTANCE.currentUserId = userId;
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
        }
        INSTANCE.deliverOffline(userId);
    }

    /**
     * Forgets every message, user and listener; RongIM.init calls it.
     */
    public synchronized void reset() {
        records.clear();
        titles.clear();
        users.clear();
        registered.clear();
        nextMessageId = 1;
        currentUserId = null;
        receiveListener = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId == null ? ConnectionStatusListener.ConnectionStatus.UNCONNECTED
                : ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public void logout() {
        currentUserId = null;
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (currentUserId == null || message == null || message.getContent() == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        message.setSenderUserId(currentUserId);
        if (callback != null) {
            callback.onAttached(message);
        }
        message.setContent(transfer(message.getContent()));
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENT);
        Record record = store(message, null);
        record.deliveredTo.add(currentUserId);
        if (callback != null) {
            callback.onSuccess(message);
        }
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
    }

    public void sendFromServer(String fromUserId, String toUserId, MessageContent content) {
        sendFromServer(Conversation.ConversationType.PRIVATE, fromUserId, toUserId, content);
    }

    /**
     * The IM cloud's server API (the app's backend uses it for notifications): a private or system
     * message from one user to another, handed to the receiver at once if connected, else on connect.
     */
    public void sendFromServer(Conversation.ConversationType type, String fromUserId, String toUserId, MessageContent content) {
        Message message = Message.obtain(toUserId, type, transfer(content));
        message.setSenderUserId(fromUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENT);
        Record record = store(message, null);
        synchronized (this) {
            record.deliveredTo.add(fromUserId);
        }
        if (toUserId.equals(currentUserId)) {
            synchronized (this) {
                record.deliveredTo.add(toUserId);
            }
            if (receiveListener != null) {
                receiveListener.onReceived(message, 0);
            }
        }
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        if (currentUserId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSentStatus(sentStatus);
        message.setSentTime(sentTime);
        store(message, currentUserId);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * Newest first; oldestMessageId -1 starts at the latest message, otherwise only older ones
     * are returned.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            for (int i = records.size() - 1; i >= 0 && result.size() < count; i--) {
                Record record = records.get(i);
                Message message = record.message;
                if (visible(record) && message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId)
                        && (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId)) {
                    result.add(message);
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * The connected user's conversations, latest activity first.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        Map<String, List<Record>> byKey = new LinkedHashMap<>();
        synchronized (this) {
            for (Record record : records) {
                if (visible(record)) {
                    String key = key(record.message.getConversationType(), record.message.getTargetId());
                    List<Record> list = byKey.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        byKey.put(key, list);
                    }
                    list.add(record);
                }
            }
        }
        List<Conversation> conversations = new ArrayList<>();
        final Map<Conversation, Long> times = new HashMap<>();
        for (List<Record> list : byKey.values()) {
            Message latest = list.get(0).message;
            int unread = 0;
            for (Record record : list) {
                if (record.message.getSentTime() >= latest.getSentTime()) {
                    latest = record.message;
                }
                if (unread(record)) {
                    unread++;
                }
            }
            Conversation conversation = new Conversation(latest.getConversationType(), latest.getTargetId(),
                    title(latest.getConversationType(), latest.getTargetId()), unread, latest.getContent());
            conversations.add(conversation);
            times.put(conversation, latest.getSentTime());
        }
        Collections.sort(conversations, (a, b) -> Long.compare(times.get(b), times.get(a)));
        if (callback != null) {
            callback.onSuccess(conversations);
        }
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        Message message = find(messageId);
        if (message == null) {
            if (callback != null) {
                callback.onError(ErrorCode.MESSAGE_NOT_FOUND);
            }
            return;
        }
        message.setExtra(extra);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * Unread messages of the connected user in conversations of these types; only contents whose
     * MessageTag has ISCOUNTED count.
     */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Record record : records) {
            if (unread(record) && (types == null || types.length == 0
                    || contains(types, record.message.getConversationType()))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Marks the conversation read by the connected user; in a private chat the sender's messages
     * become READ.
     */
    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        for (Record record : records) {
            Message message = record.message;
            if (visible(record) && message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId)
                    && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                record.readBy.add(currentUserId);
                if (type == Conversation.ConversationType.PRIVATE && record.owner == null) {
                    message.setSentStatus(Message.SentStatus.READ);
                }
            }
        }
    }

    public synchronized void deleteMessage(int messageId) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).message.getMessageId() == messageId) {
                records.remove(i);
                return;
            }
        }
    }

    public synchronized void setConversationTitle(Conversation.ConversationType type, String targetId, String title) {
        if (!TextUtils.isEmpty(title)) {
            titles.put(key(type, targetId), title);
        }
    }

    public synchronized void refreshUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            users.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * The IM cloud's server API for a user's token: the cloud keeps the name and portrait given
     * with it and answers with them.
     */
    public synchronized void registerFromServer(String userId, String name, String portraitUri) {
        registered.put(userId, new UserInfo(userId, name, TextUtils.isEmpty(portraitUri) ? Uri.EMPTY : Uri.parse(portraitUri)));
    }

    /**
     * The user info last refreshed for this id, else the one the server registered; otherwise one
     * named by the conversation title (or the id) with an empty portrait.
     */
    public synchronized UserInfo getUserInfo(String userId) {
        UserInfo info = users.containsKey(userId) ? users.get(userId) : registered.get(userId);
        if (info != null) {
            return info;
        }
        String title = titles.get(key(Conversation.ConversationType.PRIVATE, userId));
        return new UserInfo(userId, title == null ? userId : title, Uri.EMPTY);
    }

    private synchronized Record store(Message message, String owner) {
        message.setMessageId(nextMessageId++);
        Record record = new Record(message, owner);
        record.readBy.add(message.getSenderUserId());
        records.add(record);
        return record;
    }

    private Message find(int messageId) {
        synchronized (this) {
            for (Record record : records) {
                if (record.message.getMessageId() == messageId) {
                    return record.message;
                }
            }
        }
        return null;
    }

    private void deliverOffline(String userId) {
        List<Message> pending = new ArrayList<>();
        synchronized (this) {
            for (Record record : records) {
                if (record.owner == null && visible(record) && !record.deliveredTo.contains(userId)) {
                    record.deliveredTo.add(userId);
                    pending.add(record.message);
                }
            }
        }
        for (int i = 0; i < pending.size(); i++) {
            if (receiveListener != null) {
                receiveListener.onReceived(pending.get(i), pending.size() - 1 - i);
            }
        }
    }

    /**
     * Private and system messages are seen by their sender and receiver; group messages by
     * everyone, as the stand-in keeps no group membership.
     */
    private boolean visible(Record record) {
        String me = currentUserId;
        if (me == null) {
            return false;
        }
        if (record.owner != null) {
            return record.owner.equals(me);
        }
        Message message = record.message;
        if (message.getConversationType() != Conversation.ConversationType.GROUP) {
            return me.equals(message.getSenderUserId()) || me.equals(message.getAddressedId());
        }
        return true;
    }

    private boolean unread(Record record) {
        if (!visible(record) || record.owner != null || record.readBy.contains(currentUserId)) {
            return false;
        }
        MessageContent content = record.message.getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & MessageTag.ISCOUNTED) != 0;
    }

    private String title(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.PRIVATE && (users.containsKey(targetId) || registered.containsKey(targetId))) {
            return getUserInfo(targetId).getName();
        }
        return titles.get(key(type, targetId));
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType type) {
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes a content through its encode() and byte[] constructor, as the wire would; a content
     * without that constructor goes as it is.
     */
    private static MessageContent transfer(MessageContent content) {
        try {
            byte[] data = content.encode();
            if (data != null) {
                return content.getClass().getConstructor(byte[].class).newInstance((Object) data);
            }
        } catch (Exception ignored) {
        }
        return content;
    }
}
