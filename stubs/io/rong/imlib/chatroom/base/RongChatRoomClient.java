// Stand-in for Rong IMLib's io.rong.imlib.chatroom.base.RongChatRoomClient (not on any public registry):
// keeps which chat rooms this client has joined.
package io.rong.imlib.chatroom.base;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;

import java.util.HashSet;
import java.util.Set;

public class RongChatRoomClient {

    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();
    private final Set<String> joinedRooms = new HashSet<>();

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    /** defMessageCount: history messages to fetch on joining (-1 none); this stand-in keeps no room history. */
    public void joinChatRoom(String roomId, int defMessageCount, IRongCoreCallback.OperationCallback callback) {
        if (!RongCoreClient.isInit()) {
            callback.onError(IRongCoreEnum.CoreErrorCode.CLIENT_NOT_INIT);
        } else if (roomId == null || roomId.isEmpty()) {
            callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
        } else {
            synchronized (joinedRooms) {
                joinedRooms.add(roomId);
            }
            callback.onSuccess();
        }
    }

    public void quitChatRoom(String roomId, IRongCoreCallback.OperationCallback callback) {
        if (!RongCoreClient.isInit()) {
            callback.onError(IRongCoreEnum.CoreErrorCode.CLIENT_NOT_INIT);
            return;
        }
        synchronized (joinedRooms) {
            joinedRooms.remove(roomId);
        }
        callback.onSuccess();
    }

    public boolean isInChatRoom(String roomId) {
        synchronized (joinedRooms) {
            return joinedRooms.contains(roomId);
        }
    }
}
