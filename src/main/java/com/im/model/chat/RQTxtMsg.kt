/*
 * Plain text message whose summary is the text via RegexUtil.safeStr, keeping the base sender
 * prefix.
 */
package com.im.model.chat

import com.service.im.model.RQMessage
import com.tools.extension.RegexUtil

class RQTxtMsg(message: RQMessage) : RQBaseMsg(message) {

    override fun getSummary(): String {
        return RegexUtil.safeStr(message.txt)
    }
}
