package com.callanor

import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each test is a fresh install: Robolectric keeps static state (ARouter, init flag, SPUtils caches) between tests. */
internal fun freshProcess() {
    SPUtils.getInstance().clear(true)
    SPUtils.getInstance("global").clear(true)
    ARouter.openDebug()
    runCatching { ARouter.getInstance() }.getOrNull()?.destroy()
    RQApplication::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(null, false)
}

internal fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The latest toast's text (ToastUtil's toasts carry it in a view). */
internal fun toast(): String? = ShadowToast.getLatestToast()?.view?.let {
    (it as? TextView ?: it.findViewById(android.R.id.message))?.text?.toString()
}
