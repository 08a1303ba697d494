/*
 * Rong push receiver that passes the payload of each clicked notification to RQPushManager and
 * reports, per push channel, whether the click is handled here. Arrivals keep the base behaviour.
 * When the Huawei channel reports its state, it also asks for an HMS Core update check on the
 * current top activity.
 */
package com.im.receiver

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.im.client.RQPushManager
import com.tools.extension.RegexUtil
import com.tools.log.LogFactory
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class CustomPushMessageReceiver : PushMessageReceiver() {

    override fun onNotificationMessageClicked(
        context: Context,
        pushType: PushType,
        notificationMessage: PushNotificationMessage?
    ): Boolean {
        val logTag = CustomPushMessageReceiver::class.java.simpleName
        LogFactory.d(
            logTag, "pushType $pushType notificationMessage content= " +
                    notificationMessage?.pushData + " pushData = " + notificationMessage?.pushData
        )
        // Runs for every push type before the return value is chosen, so even channels that return
        // false still have their payload handled.
        RQPushManager.handlerPushData(RegexUtil.safeStr(notificationMessage?.pushData))
        // Xiaomi, Meizu, vivo, FCM and Rong return true so the click counts as handled here, and
        // any other type, such as Huawei, returns false and is left to the library.
        if (pushType === PushType.XIAOMI) {
            return true
        }
        if (pushType === PushType.MEIZU) {
            return true
        }
        if (pushType === PushType.VIVO) {
            return true
        }
        if (pushType === PushType.GOOGLE_FCM) {
            return true
        }
        if (pushType === PushType.RONG) {
            return true
        }
        return false
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        pushType: PushType?,
        notificationMessage: PushNotificationMessage?
    ): Boolean {
        return super.onNotificationMessageArrived(context, pushType, notificationMessage)
    }

    override fun onThirdPartyPushState(
        pushType: PushType?,
        action: String?,
        resultCode: Long
    ) {
        super.onThirdPartyPushState(pushType, action, resultCode)
        // Only Huawei triggers this, and nothing happens when there is no top activity.
        if (pushType === PushType.HUAWEI) {
            ActivityUtils.getTopActivity()?.let { RongPushClient.resolveHMSCoreUpdate(it) }
        }
    }
}
