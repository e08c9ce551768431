// Stand-in for RongCloud IM (no registry serves it): the kit's entry point over the in-memory
// RongIMClient. It keeps the registered message types and providers, tells unread observers the
// connected user's count after every change, opens the app's conversation screen, and takes the
// backend's server-side sends of the app's own message types (publishPrivate).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    /**
     * Opened by startConversation with the String extras "targetId", "conversationType" (the
     * enum's name) and "title".
     */
    private static final String CONVERSATION_ACTIVITY = "com.th.jiuyu.im.ui.activity.ConversationActivity";

    private static final RongIM INSTANCE = new RongIM();
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<IContainerItemProvider.MessageProvider> templates = new ArrayList<>();

    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Starts from an empty store, with no user connected.
     */
    public static void init(Context context) {
        RongIMClient.getInstance().reset();
        messageTypes.clear();
        templates.clear();
        INSTANCE.unreadObservers.clear();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        // Providers are only kept here; nothing draws messages with them, while the real kit uses
        // them to render each message type in its conversation screen.
        templates.add(provider);
    }

    /**
     * The IM cloud's server-side send, which the app's backend uses for its cards: a content of a
     * registered type, named by its MessageTag value and given as the JSON its encode() writes.
     * Delivered on the main thread, at once to a connected receiver, otherwise when it connects.
     */
    public static void publishPrivate(String fromUserId, String toUserId, String objectName, String json) {
        for (Class<? extends MessageContent> type : messageTypes) {
            io.rong.imlib.MessageTag tag = type.getAnnotation(io.rong.imlib.MessageTag.class);
            if (tag != null && tag.value().equals(objectName)) {
                MessageContent content;
                try {
                    content = type.getConstructor(byte[].class).newInstance((Object) json.getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new IllegalArgumentException(objectName, e);
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    RongIMClient.getInstance().sendFromServer(fromUserId, toUserId, content);
                    INSTANCE.notifyUnreadCount();
                });
                return;
            }
        }
        throw new IllegalArgumentException("unregistered message type " + objectName);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        INSTANCE.notifyUnreadCount();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        notifyUnreadCount();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongIMClient.getInstance().refreshUserInfo(userInfo);
    }

    /**
     * Marks the conversation read and opens the app's conversation activity for it.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        RongIMClient client = RongIMClient.getInstance();
        client.setConversationTitle(type, targetId, title);
        client.clearMessagesUnreadStatus(type, targetId);
        notifyUnreadCount();
        Intent intent = new Intent();
        intent.setClassName(context, CONVERSATION_ACTIVITY);
        intent.putExtra("targetId", targetId);
        intent.putExtra("conversationType", type.name());
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
        notifyUnreadCount();
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime, callback);
        notifyUnreadCount();
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    /**
     * The observer is told the current count at once.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        unreadObservers.put(observer, types);
        observer.onCountChanged(RongIMClient.getInstance().getUnreadCount(types));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    private void notifyUnreadCount() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry
                : new ArrayList<>(unreadObservers.entrySet())) {
            entry.getKey().onCountChanged(RongIMClient.getInstance().getUnreadCount(entry.getValue()));
        }
    }
}
