/*
 * Turns an RQTxtMsg into a list row: a new text-item view for each holder, whose
 * tv_message_content shows getShowChatMsg.
 */
package com.im.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.R
import com.im.model.chat.RQTxtMsg

class RQTxtMsgBinder : BaseItemBinder<RQTxtMsg, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, data: RQTxtMsg) {
        // Runs on each bind, so a recycled holder gets the current message's text.
        holder.setText(R.id.tv_message_content, data.getShowChatMsg())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_text_item, null))
    }
}
