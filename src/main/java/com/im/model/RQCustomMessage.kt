package com.im.model

import com.blankj.utilcode.util.GsonUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

/**
 * The app's own IM message: a name saying what it is ("callanor_roommsg", "callanor_push", ...) and
 * a JSON content. It travels as {"name":..,"content":..}, the same shape push data arrives in.
 */
@MessageTag("RQ:CustomMsg")
class RQCustomMessage() : MessageContent(), ICustomMsg {

    override var name: String? = null

    override var content: String? = null

    constructor(data: ByteArray) : this() {
        val decoded = GsonUtils.fromJson(String(data, Charsets.UTF_8), RQCustomMessage::class.java)
        name = decoded?.name
        content = decoded?.content
    }

    override fun encode(): ByteArray {
        return GsonUtils.toJson(this).toByteArray(Charsets.UTF_8)
    }
}
