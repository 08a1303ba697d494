/*
 * Shows system, text and enter messages in one room list, choosing each item's binder by its
 * class; all three binders share one layout.
 */
package com.im.ui

import com.chad.library.adapter.base.BaseBinderAdapter
import com.im.model.chat.RQEnterMsg
import com.im.model.chat.RQSystemMsg
import com.im.model.chat.RQTxtMsg

class RQRoomMsgAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(RQSystemMsg::class.java, RQSystemMsgBinder(), null)
        addItemBinder(RQTxtMsg::class.java, RQTxtMsgBinder(), null)
        addItemBinder(RQEnterMsg::class.java, RQEnterMsgBinder(), null)
    }
}
