/*
 * Builds an in-room chat message whose msgType follows whichever of enter or txt was assigned
 * last; each instance gets a random clientId and defaults its sender to the signed-in user.
 */
package com.service.im.model

import com.service.auth.AuthDataHolder
import com.service.comm.model.RQBaseUser
import com.service.user.model.RQUserInfo

import java.util.UUID

class RQMessage {
    companion object {
        const val TYPE_ENTER = "enter"
        const val TYPE_TXT = "txt"
        const val TYPE_SYS = "sys"
    }

    var enter: RQUserInfo? = null
        set(value) {
            field = value
            msgType = TYPE_ENTER
        }
    var platform = "android"
    var customType = IMConstants.custom_type_roommsg
    var msgType = TYPE_TXT
    var roomId = ""
    var txt: String? = null
        set(value) {
            field = value
            msgType = TYPE_TXT
        }

    /**
     * True when the sender's id equals the current user id, including when both are null.
     */
    fun isSelfSend() = sendUser?.userUuid == AuthDataHolder.getUserId()

    var clientId: String = UUID.randomUUID().toString()
    var sendUser: RQBaseUser? = AuthDataHolder.selfUserInfo
}
