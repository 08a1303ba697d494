// Stand-in for Rong IMLib's io.rong.imlib.model.Message (not on any public registry): one sent or received message.
package io.rong.imlib.model;

/**
 * Unlike Rong's Message, which implements Parcelable and carries more fields such as the sent
 * status, this stub is a plain class with six fields.
 */
public class Message {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageContent content;
    private String senderUserId;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public String toString() {
        return "Message{" + conversationType + ", targetId=" + targetId + ", messageId=" + messageId
                + ", sender=" + senderUserId + ", content=" + content + "}";
    }
}
