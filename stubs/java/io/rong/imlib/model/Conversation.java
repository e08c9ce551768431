// Stand-in for RongCloud IM (no registry serves it): one row of the current user's conversation
// list, computed by the in-memory stand-in from its stored messages.
package io.rong.imlib.model;

public class Conversation {

    /**
     * There are only three types; the SDK's enum also has others, such as DISCUSSION, CHATROOM and
     * CUSTOMER_SERVICE.
     */
    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final String conversationTitle;
    private final int unreadMessageCount;
    private final MessageContent latestMessage;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle,
                        int unreadMessageCount, MessageContent latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
        this.unreadMessageCount = unreadMessageCount;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }
}
