/*
 * Listens for WeChat requests after init and reacts only to show-message requests whose extension
 * info is a URL, opening that URL as a web page from the holder's activity. The opening runs
 * inside the block given to the app router's checkMain, and other request types fall through to an
 * empty branch.
 */
package com.miroza

import android.util.Log
import com.blankj.utilcode.util.RegexUtils
import com.miroza.logic.AndroidScheme
import com.miroza.router.RouterProvider
import com.dalralor.callanor.wxapi.WXManager
import com.dalralor.callanor.wxapi.WxReqHolder
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX

/*
* Comm 工程公用初始化
* */
object CommInitHelper {
    fun init() {
        // wx
        WXManager.wxReq.subscribe(::onWxReq, ::onWxError)
    }

    // region wx
    private fun onWxReq(holder: WxReqHolder) {
        val req = holder.req

        when (req.type) {
            //showmessage
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                if (req is ShowMessageFromWX.Req) {
                    val extInfo = req.message.messageExt
                    Log.e("WXEntryActivity", "onReq extInfo $extInfo")
                    // If appRouter is null, the block never runs and the link is dropped.
                    RouterProvider.appRouter?.checkMain {
                        if (RegexUtils.isURL(extInfo)) {
                            val activity = holder.activity
                            //打开 web
                            AndroidScheme.onUrlSchemeAndGoWeb(activity, extInfo)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    private fun onWxError(error: Throwable) {
    }

    // endregion
}
