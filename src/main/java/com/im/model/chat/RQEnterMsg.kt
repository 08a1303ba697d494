/*
 * Notice that someone entered: the summary is the sender nickname plus a fixed suffix, shown
 * without a sender prefix.
 */
package com.im.model.chat

import com.service.im.model.RQMessage

class RQEnterMsg(message: RQMessage) : RQBaseMsg(message) {

    override fun getSummary(): String {
        return message.sendUser?.userNickname + "进来了"
    }

    override fun isShowSendName(): Boolean {
        return false
    }
}
