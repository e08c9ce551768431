// Stand-in for RongCloud IM (no registry serves it): a stored message. The store keeps one object
// per message; direction and target id are read from the connected user's side, so the sender
// sees SEND with the receiver as target and the receiver sees RECEIVE with the sender as target.
package io.rong.imlib.model;

import io.rong.imlib.RongIMClient;

public class Message {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    /**
     * There are only two states; the SDK also has SENDING, FAILED and RECEIVED, among others. A
     * failed sendMessage here leaves the status unchanged rather than setting FAILED.
     */
    public enum SentStatus {
        SENT, READ
    }

    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageContent content;
    private long sentTime;
    private long readTime;
    private SentStatus sentStatus;
    private String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        message.senderUserId = RongIMClient.getInstance().getCurrentUserId();
        return message;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /**
     * The other side of the conversation for the connected user: in a private or system
     * conversation the receiver reads the sender's id here.
     */
    public String getTargetId() {
        if (conversationType != Conversation.ConversationType.GROUP
                && getMessageDirection() == MessageDirection.RECEIVE) {
            return senderUserId;
        }
        return targetId;
    }

    /**
     * The id the sender addressed, whoever is connected.
     */
    public String getAddressedId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageDirection getMessageDirection() {
        String me = RongIMClient.getInstance().getCurrentUserId();
        return senderUserId == null || senderUserId.equals(me) ? MessageDirection.SEND : MessageDirection.RECEIVE;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
