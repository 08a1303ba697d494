/*
 * Chooses the display wrapper for a message from its msgType.
 */
package com.im.ui

import com.im.model.chat.RQBaseMsg
import com.im.model.chat.RQEnterMsg
import com.im.model.chat.RQSystemMsg
import com.im.model.chat.RQTxtMsg
import com.service.im.model.RQMessage

object MessageFactory {

    fun createMsg(message: RQMessage): RQBaseMsg {
        // txt, enter and sys pick their own types, and any other value falls back to RQTxtMsg, so
        // it keeps a sender prefix.
        return when (message.msgType) {
            "txt" -> RQTxtMsg(message)
            "enter" -> RQEnterMsg(message)
            "sys" -> RQSystemMsg(message)
            else -> RQTxtMsg(message)
        }
    }
}
