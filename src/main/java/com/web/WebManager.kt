/*
 * Sets up the X5 web core on the UI thread, deferred by 1000 ms after init is called. The TBS
 * settings, the mobile-data download permission and the minimum core version are applied before
 * initX5Environment at the end of the block.
 */
package com.web

import android.app.Application
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.smtt.sdk.QbSdk
import com.tools.log.LogFactory

object WebManager {
    fun init(application: Application) {
        ThreadUtils.runOnUiThreadDelayed({
            val map: MutableMap<String, Any> = HashMap()
            map["use_speedy_classloader"] = true
            map["use_dexloader_service"] = true
            QbSdk.initTbsSettings(map)
            QbSdk.setDownloadWithoutWifi(true)
            QbSdk.setCoreMinVersion(45912)
            val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
                // Only logs whether the X5 core was loaded; the core-init callback does nothing.
                override fun onViewInitFinished(isX5Core: Boolean) {
                    LogFactory.d("web", " onViewInitFinished is $isX5Core")
                }

                override fun onCoreInitFinished() {
                }
            }
            QbSdk.initX5Environment(application, cb)
        }, 1000)
    }
}
