/*
 * Robolectric tests for the IM module, run after the app's own initialization so the Rong IM
 * client is set up as the app sets it up. The chat room tests join a room, observe it through
 * RQChatRoomMsgManager and then push a message in, either delivered as if from another user or
 * sent through the manager. They idle the main looper before asserting. The other tests build the
 * message view, the conversation screens reached through RouterUtil with a backend stub, and the
 * push receiver with its tap activity directly.
 */
package com.im

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.callanor.idle
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.callanor.RQApplication
import com.im.client.RQChatRoomMsgManager
import com.im.exception.RCoreException
import com.im.model.RQCustomMessage
import com.im.receiver.CustomNotifiationActivity
import com.im.receiver.CustomPushMessageReceiver
import com.im.ui.MessageFactory
import com.im.ui.MessageView
import com.im.ui.RQConversationActivity
import com.im.ui.RQConversationListActivity
import com.sampleapp.stub.BackendStub
import com.service.im.model.RQMessage
import com.tools.router.RouterUtil
import io.rong.imkit.widget.TitleBar
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.push.PushType
import io.rong.push.notification.PushNotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IMTest {
    private lateinit var app: Application

    /**
     * After initialization, 200 ms of main-looper time lets posted work run before each test.
     */
    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RQApplication.checkinitapp()
        idle(200)
    }


    /**
     * Builds a room message payload; its roomId decides which room's observers receive it.
     */
    private fun roomMessage(room: String, text: String) = RQMessage().apply { roomId = room; txt = text }

    /**
     * Reads the title from the title bar's first child, which this cast requires to be a TextView.
     */
    private fun titleOf(activity: android.app.Activity) =
        (activity.findViewById<TitleBar>(R.id.title).getChildAt(0) as TextView).text.toString()

    /**
     * The text sits either in the toast's view itself or in a TextView with android.R.id.message
     * inside it.
     */
    private fun latestToast(): String {
        val toast = ShadowToast.getLatestToast()
        return (toast.view as? TextView ?: toast.view!!.findViewById(android.R.id.message)).text.toString()
    }

    @Test
    fun imStartsFromAppInitAndHandsRoomMessagesFromOthersOn() {
        RQChatRoomMsgManager.rxJoinRoom("room-1").test().assertValue(true)
        val received = RQChatRoomMsgManager.obMessageRQMessage("room-1").test()
        // The custom message wraps the room message JSON under the name callanor_roommsg. encode()
        // gives the bytes delivered into room-1 as type RQ:CustomMsg, sent by u-1002.
        val bytes = RQCustomMessage().apply {
            name = "callanor_roommsg"; content = GsonUtils.toJson(roomMessage("room-1", "hello"))
        }.encode()
        assertTrue(RongCoreClient.getInstance().deliver(Conversation.ConversationType.CHATROOM, "room-1", "u-1002", "RQ:CustomMsg", bytes))
        // The observer is checked only after idle(), so any hand-off through the main looper has
        // run.
        idle()
        received.assertValue { it.txt == "hello" }
    }

    @Test
    fun chatRoomSendReachesRoomObserversOnlyWhileJoined() {
        RQChatRoomMsgManager.rxJoinRoom("room-2").test().assertValue(true)
        val room2 = RQChatRoomMsgManager.obMessageRQMessage("room-2").test()
        // room-3 was never joined, so it must see nothing of a message sent to room-2.
        val other = RQChatRoomMsgManager.obMessageRQMessage("room-3").test()
        RQChatRoomMsgManager.rxSendRQMessage(roomMessage("room-2", "hi all")).test().assertValueCount(1)
        idle()
        room2.assertValue { it.txt == "hi all" }
        other.assertNoValues()

        // After quitting, a send to the same room fails with an RCoreException whose code is
        // NOT_IN_CHATROOM, instead of being delivered.
        RQChatRoomMsgManager.rxQuitChatRoom("room-2").test().assertValue(true)
        RQChatRoomMsgManager.rxSendRQMessage(roomMessage("room-2", "late")).test()
            .assertError { (it as RCoreException).coreErrorCode == IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM }
    }

    @Test
    fun messageViewCountsUnreadAndCapsAt99() {
        // 1 + 120 messages are added. The adapter keeps all 121, while the unread label stops at
        // 99 and shows "99+".
        val view = MessageView(app)
        view.addMsg(MessageFactory.createMsg(roomMessage("r", "first")))
        repeat(120) { view.addMsg(MessageFactory.createMsg(roomMessage("r", "m$it"))) }
        assertEquals("99+条新消息", view.tv_unread.text.toString())
        assertEquals(121, view.msgAdapter.itemCount)
    }

    @Test
    fun chatListAndPrivateChatOpenThroughTheRouter() {
        // The stub answers the user lookup that the conversation screen makes for its title.
        BackendStub.start()
        val list = Robolectric.buildActivity(RQConversationListActivity::class.java).setup().get()
        assertEquals("聊天", titleOf(list))

        // type=1 maps to a private conversation, passed on as the ConversationType extra
        // "private".
        assertTrue(RouterUtil.router("callanor://conversation?targetId=e-7f3a1002&type=1"))
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(RQConversationActivity::class.java.name, intent.component?.className)
        assertEquals("private", intent.getStringExtra("ConversationType"))
        val chat = Robolectric.buildActivity(RQConversationActivity::class.java, intent).setup().get()
        // The title is filled in asynchronously. The loop polls up to 100 times, sleeping 50 ms
        // and idling each time, so about five seconds at most.
        for (i in 0 until 100) { if (titleOf(chat).isNotEmpty()) break; Thread.sleep(50); idle() }
        assertEquals("周明", titleOf(chat))
        // The right title button opens the other user's detail page, whose URL ends with the
        // userUuid the stub returns for this target.
        chat.findViewById<TitleBar>(R.id.title).rightView.performClick()
        assertTrue(shadowOf(chat).nextStartedActivity.getStringExtra("url")!!.endsWith("userDetail?userUuid=u-1002"))

        // An empty targetId starts no chat and shows a toast instead.
        RouterUtil.router("callanor://conversation?targetId=")
        idle()
        assertEquals("targetId is null", latestToast())

        RouterUtil.router("callanor://conversationList")
        assertEquals(RQConversationListActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }

    @Test
    fun pushTapOpensItsUrlAndPlainPushesAreIgnored() {
        val receiver = CustomPushMessageReceiver()
        val push = PushNotificationMessage().apply {
            // pushData is JSON whose content field is itself a JSON string carrying the url to
            // open.
            pushData = """{"name":"callanor_push","content":"{\"url\":\"callanor://conversationList\"}"}"""
        }
        // A tap becomes an intent with action callanor.pushIntent and the url as an extra, and the
        // receiver reports it handled.
        assertTrue(receiver.onNotificationMessageClicked(app, PushType.RONG, push))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("callanor.pushIntent", intent.action)
        assertEquals("callanor://conversationList", intent.getStringExtra("url"))
        val tap = Robolectric.buildActivity(CustomNotifiationActivity::class.java, intent).setup().get()
        idle(300)
        // All started intents are drained after 300 ms, because the list activity need not be the
        // first one started.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), RQConversationListActivity::class.java.name in opened)
        assertTrue(tap.isFinishing)

        // A push with no pushData, or with plain non-JSON text, is still reported handled but
        // starts no push intent.
        assertTrue(receiver.onNotificationMessageClicked(app, PushType.XIAOMI, PushNotificationMessage()))
        assertTrue(receiver.onNotificationMessageClicked(app, PushType.XIAOMI, PushNotificationMessage().apply { pushData = "活动提醒" }))
        assertNull(shadowOf(app).nextStartedActivity?.takeIf { it.action == "callanor.pushIntent" })
    }
}
