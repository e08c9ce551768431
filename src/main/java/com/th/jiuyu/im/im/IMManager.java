/*
 * Wraps the RongIM SDK behind one lazily created instance. init registers the app's message types
 * and item providers and routes every received message into MessageRouter; connectIM then logs in
 * with a token and reports the user id or a failure; the remaining methods forward to
 * RongIM.getInstance(). init must run before getMessageRouter or getProvider, since the router and
 * the provider map are filled there. Screens subscribe through MessageRouter.observe and are
 * unsubscribed when their lifecycle owner is destroyed.
 */
package com.th.jiuyu.im.im;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.th.jiuyu.im.common.ResultCallback;
import com.th.jiuyu.im.im.message.Custom2TextMessage;
import com.th.jiuyu.im.im.message.CustomGiftMessage;
import com.th.jiuyu.im.im.message.CustomImageMessage;
import com.th.jiuyu.im.im.message.CustomLocationMessage;
import com.th.jiuyu.im.im.message.CustomOrderMessage;
import com.th.jiuyu.im.im.message.CustomOrderSuccessMessage;
import com.th.jiuyu.im.im.message.CustomRedPackageMessage;
import com.th.jiuyu.im.im.message.CustomTextMessage;
import com.th.jiuyu.im.im.message.CustomWineOrderMessage;
import com.th.jiuyu.im.im.message.SealContactNotificationMessage;
import com.th.jiuyu.im.im.message.SealGroupNotificationMessage;
import com.th.jiuyu.im.im.provider.InfoNotificationMsgItemProvider;
import com.th.jiuyu.im.im.provider.OrderMessageProvider;
import com.th.jiuyu.im.im.provider.OrderSuccessMessageProvider;
import com.th.jiuyu.im.im.provider.RedPackageMessageProvider;
import com.th.jiuyu.im.im.provider.TextMessage2ItemProvider;
import com.th.jiuyu.im.im.provider.TextMessageItemProvider;
import com.th.jiuyu.im.im.provider.WineOrderMessageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The app's single entry to RongCloud: init with the app's message types and providers, connect,
 * and a router that hands every received message to observers.
 */
public class IMManager {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed object.
     */
    private static volatile IMManager instance;

    /**
     * Null until init runs, so getMessageRouter returns null before then.
     */
    private MessageRouter messageRouter;

    /**
     * Providers by the message class they render, for the conversation screen.
     */
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> providers = new HashMap<>();

    private IMManager() {
    }

    public static IMManager getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The app's start: no screen observes yet.
        messageRouter = new MessageRouter();
        RongIM.init(context);
        RongIM.registerMessageType(CustomOrderMessage.class);
        RongIM.registerMessageType(CustomOrderSuccessMessage.class);
        RongIM.registerMessageType(CustomWineOrderMessage.class);
        RongIM.registerMessageType(CustomRedPackageMessage.class);
        RongIM.registerMessageType(CustomTextMessage.class);
        RongIM.registerMessageType(Custom2TextMessage.class);
        RongIM.registerMessageType(CustomGiftMessage.class);
        RongIM.registerMessageType(CustomLocationMessage.class);
        RongIM.registerMessageType(CustomImageMessage.class);
        RongIM.registerMessageType(SealContactNotificationMessage.class);
        RongIM.registerMessageType(SealGroupNotificationMessage.class);

        // Each provider is registered with RongIM and also recorded in the local map by its
        // ProviderTag content class; if two share a content class, the later one wins in the map.
        registerProvider(new OrderMessageProvider());
        registerProvider(new OrderSuccessMessageProvider());
        registerProvider(new WineOrderMessageProvider());
        registerProvider(new RedPackageMessageProvider());
        registerProvider(new TextMessageItemProvider());
        registerProvider(new TextMessage2ItemProvider());
        registerProvider(new InfoNotificationMsgItemProvider());

        // Set after messageRouter exists, so every received message reaches post. The listener
        // reads the field on each call, so a second init replaces the router and observers on the
        // earlier router get no more messages.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // left is not used: each message is routed on its own as it arrives.
                messageRouter.post(message);
                return false;
            }
        });
    }

    private void registerProvider(IContainerItemProvider.MessageProvider provider) {
        RongIM.registerMessageTemplate(provider);
        // Read by reflection; a provider class without ProviderTag still renders through RongIM
        // but is missing from the map, so getProvider returns null for its class.
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            providers.put(tag.messageContent(), provider);
        }
    }

    /**
     * The provider registered for this message class, or null when the class has none.
     */
    public IContainerItemProvider.MessageProvider getProvider(Class<? extends MessageContent> contentClass) {
        return providers.get(contentClass);
    }

    /**
     * autoConnect is kept for the callers' signature; the stand-in connects the same way either way.
     */
    public void connectIM(String token, boolean autoConnect, ResultCallback<String> callback) {
        // Any connect error reaches the callback as -1, and the ConnectionErrorCode is not passed
        // on. A null callback is allowed, and the outcome is then dropped.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (callback != null) {
                    callback.onFail(-1);
                }
            }

            // The database-open stage is ignored; only success and error are reported.
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectStatus() {
        return RongIM.getInstance().getCurrentConnectionStatus();
    }

    public MessageRouter getMessageRouter() {
        return messageRouter;
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, types);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
    }

    public void updateUserInfoCache(String userId, String userName, Uri portrait) {
        // This UserInfo is RongIM's io.rong.imlib.model.UserInfo, not the Room entity of the same
        // name in the db model package.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userName, portrait));
    }

    public void logout() {
        RongIM.getInstance().logout();
    }

    /**
     * Hands each received message once, on the main thread, to the observers registered when it
     * arrives; an observer is dropped when its owner is destroyed.
     */
    public static class MessageRouter {
        /**
         * Every delivery runs on the main looper, whatever thread RongIM calls onReceived on.
         */
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * Copy-on-write lets observe and lifecycle removal change the list while post copies it
         * from another thread.
         */
        private final List<Observer<Message>> observers = new CopyOnWriteArrayList<>();

        public void observe(LifecycleOwner owner, Observer<Message> observer) {
            // A destroyed owner sends no further ON_DESTROY, so an observer added now would never
            // be removed; it is refused instead. Passing the same observer twice registers it
            // twice, and it then gets each message twice.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            observers.add(observer);
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers.remove(observer);
                }
            });
        }

        void post(Message message) {
            // The snapshot is taken at arrival, so observers added after this point miss this
            // message. The contains check at delivery then skips any observer removed in between,
            // such as one whose screen was destroyed before the main thread ran the task.
            List<Observer<Message>> present = new ArrayList<>(observers);
            main.post(() -> {
                for (Observer<Message> observer : present) {
                    if (observers.contains(observer)) {
                        observer.onChanged(message);
                    }
                }
            });
        }
    }
}
