package com.im.client

import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.im.model.RQCustomMessage
import com.service.comm.model.UrlModel
import com.tools.log.LogFactory

object RQPushManager {
    /**
     * Empty pushData (an ordinary notification) or data that is not JSON gives no message and is
     * ignored. Content decoding and activity launch failures are swallowed too.
     */
    fun handlerPushData(pushData: String) {
        LogFactory.d("RQPushManager", pushData)
        val customMsg = runCatching { GsonUtils.fromJson(pushData, RQCustomMessage::class.java) }.getOrNull()
        if (customMsg?.name != "callanor_push") return
        try {
            val urlModel = GsonUtils.fromJson(customMsg.content, UrlModel::class.java)
            val intent = Intent("callanor.pushIntent")
            intent.putExtra("url", urlModel.url)
            // Required because the activity is started from the application context rather than an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            Utils.getApp().startActivity(intent)
        } catch (ignore: Exception) {
        }
    }
}
