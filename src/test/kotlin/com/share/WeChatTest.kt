/*
 * Runs WeChat share, login, pay, customer-service and incoming-message flows through the OpenSDK
 * on a simulated phone. Each test drives a WebPage and installs a WeChat package with the
 * signature and metadata the SDK inspects. handedOver waits for the intent sent to WeChat and
 * records its transaction. wechatSends then replays WeChat's answer through the SDK's message
 * channel into the app's entry activity, echoing that transaction, so handedOver must run before
 * each wechatSends.
 */
package com.share

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.dalralor.callanor.wxapi.WXEntryActivity
import com.dalralor.callanor.wxapi.WXManager
import com.dalralor.callanor.wxapi.WXPayEntryActivity
import com.share.model.EShareMedia
import com.share.model.RQImage
import com.share.model.RQShareWeb
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayResp
import com.web.WebPage
import com.callanor.idle
import com.web.ui.BrowseWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat jobs through the OpenSDK up to the hand-over to WeChat, and WeChat's answers coming back as it sends them. */
@RunWith(RobolectricTestRunner::class)
class WeChatTest {
    /**
     * Rebuilt before every test; constructing WebPage restarts the app and opens a fresh browser
     * screen over the main page.
     */
    private lateinit var page: WebPage
    /**
     * Transaction id of the latest request handed to WeChat; handedOver sets it and wechatSends
     * echoes it back.
     */
    private var transaction: String? = null

    @Before
    fun setUp() {
        page = WebPage()
    }

    /** A phone with WeChat (its package, signature and OpenSDK level) installed. */
    private fun installWeChat() {
        // Registered with Robolectric's package manager so the SDK's installed and signature
        // checks find WeChat.
        shadowOf(page.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(WECHAT_CERT))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply {
                    putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28001000)
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity")
                }
            }
        })
    }

    /** The request the app handed to WeChat. */
    private fun handedOver(): Bundle {
        // A single five-second budget covers both waits below.
        val end = System.currentTimeMillis() + 5000
        var intent: Intent? = page.next()
        // Discards other started intents until one targets WeChat's package, idling the looper
        // between polls so posted work can run.
        while (intent?.component?.packageName != "com.tencent.mm" && System.currentTimeMillis() < end) {
            Thread.sleep(20); idle(); intent = page.next()
        }
        assertEquals("com.tencent.mm", intent!!.component!!.packageName)
        // Waits for a subscriber on WXManager.wxResp, so the answer sent next is not emitted
        // before the app is listening for it.
        while (!WXManager.wxResp.hasSubscribers() && System.currentTimeMillis() < end) Thread.sleep(10)
        transaction = intent.extras!!.getString("_wxapi_basereq_transaction")
        return intent.extras!!
    }

    /** WeChat answering: its message channel starts <app>.wxapi.<entry> with the response, echoing the request's transaction. */
    private fun <T : Activity> wechatSends(entry: Class<T>, toBundle: (Bundle) -> Unit) =
        MMessageActV2.send(page.app, MMessageActV2.Args().apply {
            // MMessageActV2.send starts an activity in the app; page.next() then takes that intent
            // and Robolectric builds the entry activity from it, idling afterwards so its handling
            // completes.
            targetPkgName = page.app.packageName
            targetClassName = entry.name
            content = "weixin://sendresp"
            // Adds the recorded transaction and the token key to the serialized response, so the
            // answer matches the request handedOver saw.
            bundle = Bundle().apply { toBundle(this); putString("_wxapi_baseresp_transaction", transaction); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        }).let { Robolectric.buildActivity(entry, page.next()!!).setup().also { idle() } }

    @Test
    fun shareToWeChatAndMomentsHandsOverAndResultComesBack() {
        installWeChat()
        // A WeiXin share must reach WeChat's chat scene; the result is read only after WeChat's
        // answer has been replayed.
        val result = RQShareManager.rxShare(RQShareWeb("标题", "描述", "https://m.sample-app.example/post/p-2001", RQImage("")), EShareMedia.WeiXin).test()
        SendMessageToWX.Req(handedOver()).run {
            assertEquals("标题", message.title)
            assertEquals(SendMessageToWX.Req.WXSceneSession, scene)
        }
        // WXEntryActivity handles the errCode 0 answer and finishes itself, and the share stream
        // then emits true.
        val entry = wechatSends(WXEntryActivity::class.java) { SendMessageToWX.Resp().apply { errCode = 0 }.toBundle(it) }
        assertTrue(entry.get().isFinishing)
        result.awaitCount(1).assertValue(true)

        // mediaType 2 in the page's share call selects the timeline scene, as the assertion below
        // checks.
        page.call("share", """{"data":{"mediaType":2,"title":"活动","content":"好看","linkUrl":"https://m.sample-app.example/act"}}""")
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, SendMessageToWX.Req(handedOver()).scene)
        // Weibo sharing emits true synchronously here, with no WeChat round trip.
        RQShareManager.rxShare(RQShareWeb("标题", null, null, RQImage("")), EShareMedia.Weibo).test().assertValue(true)
    }

    @Test
    fun weChatLoginCodeComesBackToThePage() {
        // Without WeChat installed the page reads status false, and wxAuth fails on the default
        // callback with errcode -1.
        page.call("wxInstallStatus", """{}""")
        assertEquals(false, page.reply().getJSONObject("data").getBoolean("status"))
        page.call("wxAuth")
        assertEquals(-1, page.awaitReply("jsBridgeCallBack").getInt("errcode"))

        installWeChat()
        page.call("wxInstallStatus")
        assertEquals(true, page.reply().getJSONObject("data").getBoolean("status"))
        page.call("wxAuth")
        // The login request asks for scope snsapi_userinfo, and the code in WeChat's answer
        // reaches the page's default callback.
        assertEquals("snsapi_userinfo", SendAuth.Req(handedOver()).scope)
        wechatSends(WXEntryActivity::class.java) { SendAuth.Resp().apply { errCode = 0; code = "wx-code-1" }.toBundle(it) }
        assertEquals("wx-code-1", page.awaitReply("jsBridgeCallBack").getJSONObject("data").getString("code"))
        page.call("wxAuth")
        handedOver()
        // A user-cancel answer reaches the page as errcode -1001.
        wechatSends(WXEntryActivity::class.java) { SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(it) }
        assertEquals(-1001, page.awaitReply("jsBridgeCallBack").getInt("errcode"))
    }

    @Test
    fun payHandsOverOrderAndResultComesBackThroughPayEntry() {
        installWeChat()
        val order = """{"appId":"wx-app","partnerId":"p1","prepayId":"wx-prepay-1","nonceStr":"n","timeStamp":"1700000000","packageValue":"Sign=WXPay","sign":"s"}"""
        // payChannel 2 is refused with a message on the named callback; only payChannel 1 hands
        // the order to WeChat.
        page.call("pay", """{"data":{"payChannel":2,"payOrderData":$order},"callback":"onPay"}""")
        assertEquals("暂不支持该类型支付", page.reply("onPay").getString("errmsg"))

        page.call("pay", """{"data":{"payChannel":1,"payOrderData":$order},"callback":"onPay"}""")
        assertEquals("wx-prepay-1", handedOver().getString("_wxapi_payreq_prepayid"))
        // The pay screen is kept so that a later result can be delivered to the same instance;
        // errCode 0 reaches onPay as code 0.
        val payEntry = wechatSends(WXPayEntryActivity::class.java) { PayResp().apply { errCode = 0; prepayId = "wx-prepay-1" }.toBundle(it) }
        assertEquals(0, page.awaitReply("onPay").getJSONObject("data").getInt("code"))

        // a later result delivered to the pay screen that is still there
        page.call("pay", """{"data":{"payChannel":1,"payOrderData":$order},"callback":"onPay2"}""")
        handedOver()
        // Sent by hand instead of through wechatSends, so no new activity is built and the
        // existing pay screen receives the intent through newIntent.
        MMessageActV2.send(page.app, MMessageActV2.Args().apply {
            targetPkgName = page.app.packageName; targetClassName = WXPayEntryActivity::class.java.name; content = "weixin://sendresp"
            bundle = Bundle().apply { PayResp().apply { errCode = -1; transaction = this@WeChatTest.transaction }.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        payEntry.newIntent(page.next()!!)
        assertEquals(-1, page.awaitReply("onPay2").getInt("errcode"))
    }

    /** WeChat's SDK provider, noting what the app asks of it. */
    class WeChatProvider : ContentProvider() {
        /**
         * Records each query as the URI's last path segment followed by the selection arguments;
         * returning null gives the SDK no cursor.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?): Cursor? {
            asked += uri.lastPathSegment + " " + args?.joinToString()
            return null
        }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, args: Array<String>?) = 0
        /**
         * The list lives in the companion object, so it is shared across instances and tests, and
         * nothing here clears it.
         */
        companion object { val asked = mutableListOf<String>() }
    }

    @Test
    fun customerServiceChatRequestedWhenWeChatSupportsIt() {
        // Registers the provider under the authority the SDK queries, so the app's requests to
        // WeChat are recorded.
        Robolectric.setupContentProvider(WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")
        // Called before WeChat is installed, this request must not reach the provider; after
        // installation the request carries a kfid link.
        page.call("openCustomer")
        installWeChat()
        assertTrue(WeChatProvider.asked.none { it.startsWith("openCustomerServiceChat") })
        page.call("openCustomer")
        assertTrue(WeChatProvider.asked.any { it.startsWith("openCustomerServiceChat") && it.contains("https://work.weixin.qq.com/kfid/") })
    }

    @Test
    fun messageFromWeChatOpensItsLinkInTheApp() {
        installWeChat()
        wechatSends(WXEntryActivity::class.java) {
            ShowMessageFromWX.Req().apply {
                message = WXMediaMessage(WXAppExtendObject()).apply { messageExt = "https://m.sample-app.example/post/p-2001" }
            }.toBundle(it)
        }
        // Lets the app handle the incoming message before the started intents are searched.
        idle(500)
        // Drains started intents until one opens BrowseWebActivity, skipping any that were started
        // earlier.
        val opened = generateSequence { page.next() }.firstOrNull { it.component?.className == BrowseWebActivity::class.java.name }
        assertEquals("https://m.sample-app.example/post/p-2001", opened!!.getStringExtra("url"))
    }

    companion object {
        /** WeChat's public signing certificate, which the OpenSDK checks. */
        const val WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }
}
