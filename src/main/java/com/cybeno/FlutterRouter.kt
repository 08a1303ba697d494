/*
 * Bridges the native app and a Flutter module run through FlutterBoost. init sets FlutterBoost's
 * routing: Flutter requests for native pages become URLs handed to RouterUtil, and Flutter pages
 * open in FlutterWrapActivity on a cached engine. It also maps named Flutter events to login, URL
 * opening and environment replies, and pushes auth status changes back to Flutter. initSubject
 * turns true once the engine starts; sendEventToFlutter drops events until then, and openMainPage
 * waits on it before opening the "main" page.
 */
package com.cybeno

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.lorrevan.EnvUtils
import com.lorrevan.errholder.EmptySubscriber
import com.idlefish.flutterboost.EventListener
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.miroza.logic.AndroidScheme
import com.miroza.pageevent.EventTrans
import com.miroza.pageevent.UIPageInfo
import com.miroza.router.IFlutterRouter
import com.service.auth.AuthDataHolder
import com.service.auth.AuthEvent
import com.service.auth.AuthService
import com.service.auth.EAuthStatus
import com.service.auth.model.RQAuthInfo
import com.tools.exception.AcResultCancelException
import com.tools.log.LogFactory
import com.tools.router.RouterUtil

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.BehaviorSubject
import io.rong.flutter.imlib.RCIMFlutterWrapper

import rx_activity_result2.RxActivityResult

class FlutterRouter : IFlutterRouter {
    companion object {
        val TAG = "FlutterRouter"
        val ACTIVITY_RESULT_KEY = "ActivityResult"
    }

    /**
     * Set only by openMainPage, and read through isMainPageStart by checkMainPage and by
     * FlutterWrapActivity.finish.
     */
    private var mIsMainPageStart = false
    /**
     * Only ever receives true, in onFlutterBoostStart, so hasValue() and value == true both mean
     * the engine has started; late subscribers get the replayed value at once.
     */
    val initSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    override fun getEventProcessor(): PublishProcessor<EventTrans> {
        return super.getEventProcessor()
    }

    override fun init(context: Context) {
        FlutterBoost.instance().setup(
            context.applicationContext as Application, object : FlutterBoostDelegate {
                // The cast requires Flutter's arguments to be a map keyed by strings; page name
                // and arguments are turned into a URL for the native router.
                override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                    val uiPage =
                        UIPageInfo(options.pageName(), options.arguments() as MutableMap<String, Any>)
                    LogFactory.d(TAG, uiPage.toString())
                    RouterUtil.router(uiPage.toUrl())
                }

                override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                    // Uses the top activity as the launch context when there is one, otherwise the
                    // application context.
                    val intent = getCachedEngineIntentBuilder()
                        .uniqueId(options.uniqueId())
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(ActivityUtils.getTopActivity() ?: Utils.getApp())
                    LogFactory.d(TAG, "pushFlutterRoute " + options.pageName())
                    val current = ActivityUtils.getTopActivity()
                    if (current != null) {
                        current.startActivity(intent)
                    } else {
                        // Starting an activity from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Utils.getApp().startActivity(intent)
                    }
                }
            }, onStart = { engine ->
                onFlutterBoostStart(engine)
            }
        )
        // Forwards every "event" message to the event processor; the !! makes a null key or null
        // arguments throw.
        FlutterBoost.instance().addEventListener("event", EventListener { key, arguments ->
            getEventProcessor()?.onNext(EventTrans(key!!, arguments!!))
        })

        // The "data" argument must be a JSON string of RQAuthInfo; a failed cast or parse is
        // caught and the login is skipped.
        addEventListener("event_login") { key, arguments ->
            try {
                AuthService.doLogin(
                    GsonUtils.fromJson(
                        arguments["data"] as String,
                        RQAuthInfo::class.java
                    ), "flutter"
                )
            } catch (e: Exception) {
            }

        }

        // Needs the top activity to be a FragmentActivity; a failed cast or a missing "url" is
        // caught and nothing opens.
        addEventListener("openUrl") { key, arguments ->
            try {
                val url = arguments["url"] as String
                AndroidScheme.onUrlSchemeAndGoWeb(
                    ActivityUtils.getTopActivity() as FragmentActivity, url
                )
            } catch (e: Exception) {
            }
        }


        // Flutter asks for the environment again and gets the same "event_setEnv" reply sent at
        // engine start.
        addEventListener(
            "event_init"
        ) { key, arguments ->
            sendEnv()
        }

        AuthEvent.authProcess.subscribe(EmptySubscriber {
            when (it) {
                EAuthStatus.Login -> {
                    // A login is pushed to Flutter only when AuthEvent.isFlutterLogin() is false;
                    // logouts are always pushed, and other statuses are ignored.
                    if (!AuthEvent.isFlutterLogin()) {
                        sendEventToFlutter(
                            EventTrans(
                                "event_login",
                                mapOf("data" to GsonUtils.toJson(AuthDataHolder.authInfo))
                            )
                        )
                    }
                }
                EAuthStatus.Logout -> {
                    sendEventToFlutter(
                        EventTrans(
                            "event_logout",
                            mapOf()
                        )
                    )
                }
                else -> {

                }
            }
        })

    }

    override fun registerMessage(messageClass: Class<*>) {
        RCIMFlutterWrapper.getInstance().registerMessage(messageClass)
    }

    /**
     * The engine is not destroyed with the activity, so one cached engine serves every page opened
     * this way.
     */
    fun getCachedEngineIntentBuilder(): FlutterBoostActivity.CachedEngineIntentBuilder {
        return FlutterBoostActivity.CachedEngineIntentBuilder(
            FlutterWrapActivity::class.java
        ).backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
            .destroyEngineWithActivity(false)
    }

    /**
     * Null arguments become an empty map before reaching the listener; a null key throws through
     * !!.
     */
    override fun addEventListener(
        key: String,
        listener: (key: String, map: Map<Any, Any>) -> Unit
    ) {
        LogFactory.d(TAG, "addEventListener  key: $key ")
        FlutterBoost.instance().addEventListener(
            key,
            EventListener { key, arguments ->
                LogFactory.d(TAG, "addEventListener onEvent key $key args$arguments")
                listener(key!!, arguments ?: mapOf())
            }
        )
    }

    override fun test() {

    }

    override fun isMainPageStart(): Boolean {
        return mIsMainPageStart
    }

    override fun setup(application: Application) {
        FlutterEventService.init()// 初始化flutterEvent
    }

    fun onFlutterBoostStart(engine: FlutterEngine) {
        // Must come before sendEnv, because sendEventToFlutter drops events until initSubject
        // holds true; swapped, the environment event would be lost.
        initSubject.onNext(true)
        sendEnv()
    }

    /**
     * The same two EnvUtils values are also passed as arguments when the "main" page opens.
     */
    private fun sendEnv() {
        sendEventToFlutter(
            EventTrans(
                "event_setEnv",
                mapOf(
                    "env_category" to EnvUtils.env_category,
                    "switch_env" to EnvUtils.switch_env
                )
            )
        )
    }

    /**
     * Logs sent before the engine starts are dropped, not queued.
     */
    override fun addLog(log: String) {
        sendEventToFlutter(
            EventTrans(
                "event_addLog",
                mapOf("data" to log)
            )
        )
    }

    override fun openPage(name: String, arguments: Map<String, Any>) {
        FlutterBoost.instance().open(name, arguments)
    }

    //Activity.RESULT_OK 只用这个不用状态
    override fun openPageForResult(
        fragmentActivity: FragmentActivity,
        page: UIPageInfo
    ): Observable<Map<*, *>> {
        val intent = getCachedEngineIntentBuilder()
            .url(page.pageName)
            .urlParams(page.paramsMap)
            .build(fragmentActivity)
        // The Observable errors with AcResultCancelException when the result code is not RESULT_OK
        // or the map under ACTIVITY_RESULT_KEY is missing or empty; for example, backing out of
        // the page gives RESULT_CANCELED and thus an error.
        return RxActivityResult.on(fragmentActivity)
            .startIntent(intent)
            .map { result ->
                if (result.resultCode() != Activity.RESULT_OK) {
                    throw AcResultCancelException()
                }
                val data = result.data()?.getSerializableExtra(ACTIVITY_RESULT_KEY) as? Map<*, *>

                if (data.isNullOrEmpty()) {
                    throw AcResultCancelException()
                }
                LogFactory.d(TAG, "data $data")
                data
            }

    }

    override fun openUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            val map = HashMap<String, String>()
            // 获取所有的参数名
            val paramNames = uri.queryParameterNames
            for (paramName in paramNames) {
                map.put(paramName, uri.getQueryParameter(paramName) ?: "")
            }
            openPage(uri.encodedAuthority + uri.encodedPath, map)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun checkMainPage(block: (() -> Unit)?) {
        LogFactory.d(TAG, "checkMainPage isMainPageStart ${isMainPageStart()}")
        // Runs block right away if the main page is already open, otherwise only after
        // openMainPage has opened it.
        if (!isMainPageStart()) {
            openMainPage(block)
        } else {
            block?.invoke()
        }
    }

    override fun openMainPage(block: (() -> Unit)?) {
        LogFactory.d(TAG, "openMainPage isMainPageStart ${isMainPageStart()}")
        // With the engine started the page opens now; otherwise take(1) waits for the first true.
        // In both cases block runs on the UI thread 200 ms after the open. mIsMainPageStart stays
        // false while waiting, so each call made in the meantime queues its own open.
        if (initSubject.hasValue()) {
            mIsMainPageStart = true
            FlutterBoost.instance().open(
                "main",
                mapOf(
                    "env_category" to EnvUtils.env_category,
                    "switch_env" to EnvUtils.switch_env
                )
            )
            ThreadUtils.runOnUiThreadDelayed({
                block?.invoke()
            }, 200)
        } else {
            initSubject.take(1).subscribe {
                FlutterBoost.instance().open(
                    "main",
                    mapOf(
                        "env_category" to EnvUtils.env_category,
                        "switch_env" to EnvUtils.switch_env
                    )
                )
                mIsMainPageStart = true
                ThreadUtils.runOnUiThreadDelayed({
                    block?.invoke()
                }, 200)
            }
        }
    }

    override fun hasFlutterActivity(): Boolean {
        // True as soon as any activity tracked by ActivityUtils is a FlutterActivity.
        ActivityUtils.getActivityList().forEach {
            if (it is FlutterActivity) {
                return true
            }
        }
        return false
    }

    override fun sendEventToFlutter(eventInfo: EventTrans) {
        // Before the engine starts the value is null, so the event is dropped; exceptions from
        // FlutterBoost are printed, not rethrown.
        if (initSubject.value == true) {
            try {
                FlutterBoost.instance().sendEventToFlutter(eventInfo.key, eventInfo.paramsMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
