/*
 * Opens the IM screens behind IIMRouter: one conversation, chosen by target id and conversation
 * type, or the conversation list. init does nothing.
 */
package com.im

import android.content.Context
import android.content.Intent
import com.im.ui.RQConversationActivity
import com.im.ui.RQConversationListActivity
import com.miroza.router.IIMRouter
import io.rong.imlib.model.Conversation

class IMRouter : IIMRouter {
    override fun init(context: Context) {

    }

    /**
     * chatType is a Conversation.ConversationType value (null means private); the activity gets its
     * name under "ConversationType".
     */
    override fun conversation(context: Context, targetId: String, chatType: Int?) {
        val intent = Intent(context, RQConversationActivity::class.java)
        intent.putExtra("targetId", targetId)
        // The int is turned back into a ConversationType and sent by name, so the activity reads a
        // string, not the number.
        intent.putExtra("ConversationType", Conversation.ConversationType.setValue(chatType ?: 1).getName())
        context.startActivity(intent)
    }

    override fun conversationList(context: Context, title: String?) {
        // title is not forwarded; the list activity starts with no extras.
        context.startActivity(Intent(context, RQConversationListActivity::class.java))
    }
}
