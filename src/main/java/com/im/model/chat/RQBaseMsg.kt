/*
 * Wraps an RQMessage to build its chat line, and subclasses shape it through getSummary and
 * isShowSendName.
 */
package com.im.model.chat

import com.service.im.model.RQMessage

open class RQBaseMsg(message: RQMessage) {

    var message: RQMessage = message

    fun isSelfSend(): Boolean {
        return message.isSelfSend()
    }

    open fun isShowSendName(): Boolean {
        return true
    }

    open fun getSummary(): String {
        return ""
    }

    open fun getShowChatMsg(): String {
        // A sender nicknamed Tom with summary hi gives Tom:hi, and a null nickname gives :hi.
        return if (isShowSendName()) "" + (message.sendUser?.userNickname ?: "") + ':' + getSummary() else getSummary()
    }
}
