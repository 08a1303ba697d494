/*
 * System message whose summary is the message text passed through RegexUtil.safeStr, shown without
 * a sender prefix.
 */
package com.im.model.chat

import com.service.im.model.RQMessage
import com.tools.extension.RegexUtil

class RQSystemMsg(message: RQMessage) : RQBaseMsg(message) {

    override fun getSummary(): String {
        return RegexUtil.safeStr(message.txt)
    }

    override fun isShowSendName(): Boolean {
        return false
    }
}
