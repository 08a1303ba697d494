// Stand-in for Rong IMLib's io.rong.imlib.IRongCoreListener (not on any public registry).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCoreListener {

    interface OnReceiveMessageListener {
        /** left: how many messages of the same batch are still to come. */
        boolean onReceived(Message message, int left);
    }
}
