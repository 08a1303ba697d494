/*
 * Opens the conversation list through the IM router over the foreground activity. The bundle's
 * "title" is passed as is, even when null, and nothing happens without a top activity or IM
 * router.
 */
package com.miroza.routerService

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.miroza.router.RouterProvider
import com.tools.router.RouterService

class ConversationList : RouterService {

    override fun init(context: Context) {
    }

    override fun navigation(bundle: Bundle) {
        val topActivity = ActivityUtils.getTopActivity() ?: return
        val title = bundle.getString("title")
        RouterProvider.imRouter?.conversationList(topActivity, title)
    }
}
