package com.im

import android.app.Application
import com.im.client.RQChatRoomMsgManager
import com.im.model.RQCustomMessage
import com.lorrevan.EnvUtils
import com.miroza.router.RouterProvider
import io.rong.imlib.RongCoreClient

object IMHelper {

    /**
     * Sets up the IM client with the key of the current environment, makes RQCustomMessage known to
     * the native client and the Flutter IM plugin, and hands received messages to RQChatRoomMsgManager.
     */
    fun init(application: Application) {
        RongCoreClient.init(application, if (EnvUtils.isTest()) "YOUR_TEST_RONG_APP_KEY" else "YOUR_RONG_APP_KEY")
        RongCoreClient.registerMessageType(RQCustomMessage::class.java)
        RouterProvider.flutterRouter?.registerMessage(RQCustomMessage::class.java)
        RongCoreClient.addOnReceiveMessageListener(RQChatRoomMsgManager)
    }
}
