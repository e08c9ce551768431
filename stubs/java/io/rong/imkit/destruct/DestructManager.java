// Stand-in for RongCloud IM (no registry serves it): burn after reading. Starting marks the
// message read; a burning content is removed from the store its destruct time (seconds) later.
package io.rong.imkit.destruct;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class DestructManager {
    private static final DestructManager INSTANCE = new DestructManager();

    public static DestructManager getInstance() {
        return INSTANCE;
    }

    public void startDestruct(Message message) {
        if (message == null || message.getReadTime() > 0) {
            return;
        }
        message.setReadTime(System.currentTimeMillis());
        MessageContent content = message.getContent();
        if (content != null && content.isDestruct() && content.getDestructTime() > 0) {
            int id = message.getMessageId();
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> RongIMClient.getInstance().deleteMessage(id), content.getDestructTime() * 1000);
        }
    }
}
