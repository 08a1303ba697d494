/*
 * Binds an RQEnterMsg row: it inflates the shared text-item layout and fills its content view with
 * getShowChatMsg.
 */
package com.im.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.im.R
import com.im.model.chat.RQEnterMsg

class RQEnterMsgBinder : BaseItemBinder<RQEnterMsg, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, data: RQEnterMsg) {
        holder.setText(R.id.tv_message_content, data.getShowChatMsg())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // With a null parent, the layout's root layout parameters are not applied to the inflated
        // view.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_text_item, null))
    }
}
