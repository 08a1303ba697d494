// Stand-in for Rong IMLib's io.rong.imlib.RongCoreClient (the Rong SDK and its server are on no public registry).
// Keeps what a connected client keeps: registered message types, receive listeners and the messages of each
// conversation. sendMessage stores the message and confirms it to the sender (the server does not echo a message
// to its own sender); deliver() is where the server hands this client a message from another member, decoded
// through the registered type of its object name and passed to the receive listeners.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongCoreClient {

    private static final RongCoreClient INSTANCE = new RongCoreClient();
    private static Context appContext;
    private static String appKey;
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new LinkedHashMap<>();
    private static final List<IRongCoreListener.OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();

    private final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    private int lastMessageId = 0;

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public static boolean isInit() {
        return appContext != null;
    }

    /** The type must carry @MessageTag; its value is the object name the type is known by. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    public static boolean addOnReceiveMessageListener(IRongCoreListener.OnReceiveMessageListener listener) {
        return !receiveListeners.contains(listener) && receiveListeners.add(listener);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCoreCallback.ISendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        callback.onAttached(message);
        if (!isInit()) {
            callback.onError(message, IRongCoreEnum.CoreErrorCode.CLIENT_NOT_INIT);
        } else if (targetId == null || targetId.isEmpty() || content == null) {
            callback.onError(message, IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
        } else if (type == Conversation.ConversationType.CHATROOM
                && !RongChatRoomClient.getInstance().isInChatRoom(targetId)) {
            callback.onError(message, IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM);
        } else {
            store(message);
            callback.onSuccess(message);
        }
    }

    /**
     * A message from another member arrives. Returns false when it is dropped: unregistered object name,
     * chat room not joined, or client not initialised.
     */
    public boolean deliver(Conversation.ConversationType type, String targetId, String senderUserId,
                           String objectName, byte[] data) {
        Class<? extends MessageContent> contentType = messageTypes.get(objectName);
        if (!isInit() || contentType == null) {
            return false;
        }
        if (type == Conversation.ConversationType.CHATROOM && !RongChatRoomClient.getInstance().isInChatRoom(targetId)) {
            return false;
        }
        MessageContent content;
        try {
            content = contentType.getConstructor(byte[].class).newInstance((Object) data);
        } catch (Exception e) {
            return false;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        store(message);
        for (IRongCoreListener.OnReceiveMessageListener listener : receiveListeners) {
            listener.onReceived(message, 0);
        }
        return true;
    }

    /** Messages of one conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = conversations.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** The last message of every conversation, most recent conversation first. */
    public synchronized List<Message> getConversationList() {
        List<Message> result = new ArrayList<>();
        for (List<Message> list : conversations.values()) {
            result.add(0, list.get(list.size() - 1));
        }
        return result;
    }

    private synchronized void store(Message message) {
        message.setMessageId(++lastMessageId);
        message.setSentTime(System.currentTimeMillis());
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = conversations.remove(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(message);
        conversations.put(key, list);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }
}
