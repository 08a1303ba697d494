package com.im.client

import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.im.model.RQCustomMessage
import com.service.comm.model.UrlModel
import com.tools.log.LogFactory

object RQPushManager {
    /**
     * Empty pushData (an ordinary notification) gives no message and is ignored. Parsing pushData
     * is outside the try, so other failures there reach the caller. Only content decoding and
     * activity launch failures are swallowed.
     */
    fun handlerPushData(pushData: String) {
        LogFactory.d("RQPushManager", pushData)
        val customMsg = GsonUtils.fromJson(pushData, RQCustomMessage::class.java)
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
