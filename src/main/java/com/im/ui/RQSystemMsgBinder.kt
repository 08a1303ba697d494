/*
 * Draws RQSystemMsg rows in the room list with the same text-item layout as the enter and text
 * binders, setting tv_message_content from getShowChatMsg.
 */
package com.im.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.R
import com.im.model.chat.RQSystemMsg

class RQSystemMsgBinder : BaseItemBinder<RQSystemMsg, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, data: RQSystemMsg) {
        holder.setText(R.id.tv_message_content, data.getShowChatMsg())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating without the parent drops the root's XML layout params.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_text_item, null))
    }
}
