/*
 * Bridges the RongCore chat room SDK to RxJava streams through one process-wide singleton.
 * Incoming messages and successful local sends are pushed into a shared PublishProcessor, which
 * the init block filters and decodes into a second processor of RQMessage objects. Callers observe
 * either stream per room on the main thread, send raw or RQMessage content, and join or quit rooms
 * through Flowables that wrap the SDK callbacks. Both processors are hot and unbuffered, so
 * messages published before a subscriber attaches are not replayed to it.
 */
package com.im.client

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.lorrevan.EnvUtils
import com.lorrevan.RxUtils
import com.lorrevan.errholder.EmptySubscriber
import com.im.exception.RCoreException
import com.im.model.ICustomMsg
import com.im.model.RQCustomMessage
import com.miroza.errholder.CommSubscriber
import com.service.im.model.RQMessage
import com.tools.extension.safeStr
import com.tools.log.LogFactory
import com.tools.ui.ToastUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

/**
 * Every received or locally sent chat room message goes into messageProcessor. Custom
 * "callanor_roommsg" messages are also decoded into rqMessageProcessor.
 */
object RQChatRoomMsgManager : IRongCoreListener.OnReceiveMessageListener {

    private const val TAG = "RQChatRoomMsg"

    /**
     * Fed by onReceived, by rxSendMsg on every success and by sendChatMessage when showLocation is
     * true; it emits on whichever thread the SDK callback runs.
     */
    internal val messageProcessor: PublishProcessor<Message> = PublishProcessor.create()

    /**
     * Fed both by the decoding chain in init and directly by noticeRQMessage; it does no room
     * filtering of its own.
     */
    private val rqMessageProcessor: PublishProcessor<RQMessage> = PublishProcessor.create()

    init {
        // Keeps only custom messages named "callanor_roommsg", the same name rxSendRQMessage writes.
        // This means messages sent from here loop back through this pipeline.
        messageProcessor.filter {
            val content = it.content
            if (content is ICustomMsg) {
                if (TextUtils.equals(content.name, "callanor_roommsg")) {
                    return@filter true
                }
            }
            false
        }.map {
            val rqMessage = try {
                val content = it.content as ICustomMsg
                // A null content trips the !! and lands in the catch, as does malformed JSON, so
                // both end in the fallback below.
                GsonUtils.fromJson(content.content!!, RQMessage::class.java)
            } catch (e: Exception) {
                null
            }
            // A message that fails to decode is still emitted with placeholder text rather than
            // dropped, so subscribers see that something arrived.
            val message: RQMessage = rqMessage ?: RQMessage().apply {
                txt = "消息解析异常"
            }
            // Falls back to the conversation id so obMessageRQMessage can match it; e.g. JSON
            // without roomId received in room r1 gets roomId r1, while a JSON roomId of r2
            // arriving in r1 stays r2.
            if (message.roomId.isNullOrEmpty()) {
                message.roomId = it.targetId
            }
            return@map message
        }.subscribe(rqMessageProcessor)
    }

    /**
     * Does no type filtering, so custom callanor_roommsg messages also arrive here as raw content
     * alongside ordinary ones.
     */
    fun obMessageReceiveByRoomId(roomId: String): Flowable<MessageContent> {
        return messageProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                return@filter it.targetId == roomId
            }
            .map {
                return@map it.content
            }
    }

    /**
     * Matches on the roomId carried inside the decoded message, not on the conversation the
     * message came through.
     */
    fun obMessageRQMessage(roomId: String): Flowable<RQMessage> {
        return rqMessageProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.roomId == roomId }
    }

    /**
     * Bypasses the SDK and messageProcessor, so only obMessageRQMessage subscribers for the
     * message's roomId see it.
     */
    fun noticeRQMessage(rqMessage: RQMessage) {
        rqMessageProcessor.onNext(rqMessage)
    }

    /**
     * Callback-style send: onSuccess runs before the sent message is echoed, a null message from
     * the SDK skips both callback and echo, and with showLocation false the sender's own screens
     * never see the message.
     */
    fun sendChatMessage(
        roomId: String,
        messageContent: MessageContent,
        showLocation: Boolean = true,
        onSuccess: ((messageId: Int) -> Unit)? = null,
        onError: ((coreErrorCode: IRongCoreEnum.CoreErrorCode, messageId: Int) -> Unit)? = null
    ) {
        RongCoreClient.getInstance().sendMessage(
            Conversation.ConversationType.CHATROOM,
            roomId,
            messageContent,
            null,
            null,
            object : IRongCoreCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) {
                }

                override fun onSuccess(message: Message?) {
                    if (message != null) {
                        onSuccess?.invoke(message.messageId)
                        if (showLocation) {
                            messageProcessor.onNext(message)
                        }
                    }
                }

                override fun onError(message: Message?, coreErrorCode: IRongCoreEnum.CoreErrorCode) {
                    if (message != null) {
                        onError?.invoke(coreErrorCode, message.messageId)
                    }
                }
            }
        )
    }

    /**
     * Fire-and-forget: subscribes at once and leaves success and error handling to CommSubscriber.
     */
    fun startSendRQMessage(
        rqMessage: RQMessage
    ) {
        rxSendRQMessage(rqMessage)
            .subscribe(CommSubscriber<Message>())
    }

    fun rxSendRQMessage(
        rqMessage: RQMessage
    ): Flowable<Message> {
        // The name must match the init filter, otherwise the echo from rxSendMsg would reach only
        // obMessageReceiveByRoomId.
        val rqCustomMessage = RQCustomMessage().apply {
            name = "callanor_roommsg"
            content = GsonUtils.toJson(rqMessage)
        }
        return rxSendMsg(rqMessage.roomId.safeStr(), rqCustomMessage)
    }

    fun rxSendMsg(
        roomId: String,
        messageContent: MessageContent
    ): Flowable<Message> {
        // Cold: nothing is sent until subscription, and every resubscription sends the message
        // again.
        return Flowable.create<Message>({ e ->
            RongCoreClient.getInstance().sendMessage(
                Conversation.ConversationType.CHATROOM,
                roomId,
                messageContent,
                null,
                null,
                object : IRongCoreCallback.ISendMessageCallback {
                    override fun onAttached(message: Message?) {
                    }

                    override fun onSuccess(message: Message) {
                        // Unlike sendChatMessage this echo is unconditional, so the sender's own
                        // RQMessage comes back through obMessageRQMessage.
                        messageProcessor.onNext(message)
                        e.onNext(message)
                        e.onComplete()
                        LogFactory.d(TAG, " onSuccess ${message.content}")
                        testShowToast("发送成功")
                    }

                    override fun onError(
                        message: Message?,
                        coreErrorCode: IRongCoreEnum.CoreErrorCode
                    ) {
                        e.onError(RCoreException(coreErrorCode))
                        testShowToast("发送失败 ${coreErrorCode.message}")
                    }
                }
            )
        }, BackpressureStrategy.ERROR)
    }

    /**
     * Publishes every delivered message regardless of conversation type; the left count is not
     * used.
     */
    override fun onReceived(message: Message, left: Int): Boolean {
        LogFactory.d(TAG, " onReceived message = $message")
        messageProcessor.onNext(message)
        return true
    }

    fun rxJoinRoom(roomId: String): Flowable<Boolean> {
        // Emits true once and completes on success; an SDK error code becomes an RCoreException.
        return Flowable.create<Boolean>({ e ->
            RongChatRoomClient.getInstance().joinChatRoom(
                roomId,
                -1,
                object : IRongCoreCallback.OperationCallback {
                    override fun onSuccess() {
                        e.onNext(true)
                        e.onComplete()
                    }

                    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
                        e.onError(RCoreException(errorCode))
                    }
                })
            return@create
        }, BackpressureStrategy.ERROR)
    }

    fun rxStartJoinRoom(roomId: String): Flowable<Boolean> {
        // retryWhen resubscribes to the cold rxJoinRoom, so each retry calls joinChatRoom again
        // under the MtRetryWithDelay policy.
        return rxJoinRoom(roomId)
            .retryWhen(MtRetryWithDelay())
            .compose(RxUtils.io_main<Boolean>())
    }

    fun rxQuitChatRoom(roomId: String): Flowable<Boolean> {
        return Flowable.create<Boolean>({ e ->
            RongChatRoomClient.getInstance().quitChatRoom(
                roomId,
                object : IRongCoreCallback.OperationCallback {
                    // In a test build a successful quit shows this toast and again the one in
                    // quitChatRoom's subscriber.
                    override fun onSuccess() {
                        e.onNext(true)
                        e.onComplete()
                        testShowToast("离开房间成功")
                    }

                    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
                        e.onError(RCoreException(errorCode))
                    }
                })
            return@create
        }, BackpressureStrategy.ERROR)
    }

    fun quitChatRoom(roomId: String) {
        rxQuitChatRoom(roomId)
            .subscribe(EmptySubscriber<Boolean> {
                testShowToast("离开房间成功")
            })
    }

    private fun testShowToast(msg: String) {
        // Toasts appear only when EnvUtils.isTest() is true; otherwise the text is dropped.
        if (EnvUtils.isTest()) {
            ToastUtil.shortToast(msg)
        }
    }

    class MessageWrapperModel(
        val roomId: String,
        val messageContent: MessageContent
    )
}
