/*
 * The entry screen either shows the user-agreement dialog or initializes the app and forwards the
 * launching intent. goMain runs app init, clears push notifications and the badge, then passes the
 * intent to handleIntent. handleIntent sends a data Uri to push handling and scheme routing, and
 * sends an intent without data to ShareIntentUtils. If nothing handled the intent, the main screen
 * opens after 300 ms, and the splash finishes after 600 ms.
 */
package com.callanor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ThreadUtils
import com.im.client.RQPushManager
import com.miroza.constant.CommConstant
import com.miroza.logic.AndroidScheme
import com.miroza.router.RouterProvider
import com.norsanor.dialog.CommConfirmDialog
import com.tools.log.LogFactory
import com.web.utils.HtmlUI

import io.rong.push.RongPushClient

import me.leolin.shortcutbadger.ShortcutBadger

import org.json.JSONObject

class SplashActivity : AppCompatActivity() {
    val TAG="SplashIntent"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
       next()
    }

    private fun next() {
        // The same flag keeps RQApplication.onCreate from initializing, so nothing is set up until
        // the user agrees.
        if (CommConstant.isShowUserAppTips) {
            showDialog()
        } else {
            goMain()
        }
    }

    fun goMain() {
        RQApplication.checkinitapp()
        //移除透传推送消息
        RongPushClient.clearAllPushServiceNotifications(this);
        //消除小红点
        ShortcutBadger.applyCount(this, 0);
        val intent = intent

        // This case is a launcher tap while other activities already sit below the splash in the
        // task. The intent is still handled, but the main screen is not relaunched and the splash
        // closes at once.
        if (!isTaskRoot
            && intent != null
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action == Intent.ACTION_MAIN
        ) {
            handleIntent()
            finish()
            return
        }
        // The 300 ms checkMain delay is shorter than the 600 ms finish delay, so the main-screen
        // launch is posted before the splash closes.
        if (!handleIntent()) {
            ThreadUtils.runOnUiThreadDelayed({
                RouterProvider.appRouter?.checkMain {  }
            }, 300)
        }
        ThreadUtils.runOnUiThreadDelayed({
            finish()
        }, 600)
    }

    /**
     * requestWindowFeature has to run before content is set, so it sits inside this override.
     */
    override fun setContentView(layoutResID: Int) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.setContentView(layoutResID)
    }

    
    //处理外部意图跳转。
    fun handleIntent():Boolean {

        LogFactory.e(TAG," url = ${intent.data}")
        val data: Uri? = intent.data
        if (data == null) {
            return ShareIntentUtils.handleIntents(intent)
        }
        // The push result is ignored, so the return value depends only on the scheme handler.
        handlePushIntent(data)
        return AndroidScheme.onUrlSchemeAndGoWeb(this, data.toString())
    }

    fun handlePushIntent(uri: Uri):Boolean {
        // Push handling runs only when the query parameter is exactly "true".
        if (uri.getQueryParameter("isFromPush") != null && uri.getQueryParameter("isFromPush") == "true") {
            val optionsJson: JSONObject
            try {
                //获取推送消息内容
                val options = intent.getStringExtra("options")
                LogFactory.d(TAG,"options: $options")
                // A missing "options" extra makes JSONObject throw, which returns false before the
                // rc block is reached.
                optionsJson = JSONObject(options)
                if (optionsJson.has("appData")) {
                    val pushData = optionsJson.getString("appData")
                    LogFactory.d(TAG,"pushData: $pushData")
                    // 推送消息业务逻辑处理
                    RQPushManager.handlerPushData(pushData);
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            try {
                //rc 对应的就是推送消息体中的 rc 字段
                if (optionsJson.has("rc")) {
                    val rc = optionsJson.getJSONObject("rc")
                    LogFactory.d(TAG, "rc:" + rc);
                    //推送ID
                    val tId = rc.getString("tId")
                    // getString throws when "id" or "tId" is missing. The empty catch swallows it,
                    // so the appData handling above still takes effect.
                    val pushId = rc.getString("id")
                    if (pushId.isNotEmpty()) {
                        // 上报融云推送的通知点击事件
                        RongPushClient.recordNotificationEvent(pushId)
                        LogFactory.d(TAG, "pushId:" + pushId)
                    }
                    //ext 对应的就是消息体中的 ext 字段
                    if (rc.has("ext")) {
                        // ext is only logged here.
                        val ext = rc.optJSONObject("ext")
                        if (ext != null) {
                            val extJson = ext.toString()
                            LogFactory.d(TAG, "ext:" + extJson)
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
        return false;
    }

    fun showDialog() {
        val string = this.getString(R.string.user_app_tips)
        // The first lambda closes the splash. The second clears the flag, runs init and calls
        // goMain 100 ms later. goMain's own checkinitapp call then returns early because isInit is
        // already set.
        var dialog = CommConfirmDialog(this, string, { finish() }, {
            CommConstant.isShowUserAppTips = false
            RQApplication.checkinitapp()
            ThreadUtils.runOnUiThreadDelayed({
                goMain()
            }, 100)
        })
        // The dialog can't be cancelled, so it can only be left through one of its two buttons.
        dialog.setCancelable(false)
        // The first label is for rejecting and the second for agreeing, matching the order of the
        // two lambdas above.
        dialog.setButtonText("拒绝", "同意")
        HtmlUI.setClick(dialog.getHtmlTextView())
        dialog.show()
    }



}
