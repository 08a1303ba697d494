/*
 * Turns app-wide foreground and background callbacks into a hot stream of AppStatusInfo events.
 * init must run before any events flow. PublishProcessor does not replay, so subscribers only see
 * changes that happen after they attach.
 */
package com.tools.appStatus

import android.app.Activity
import android.app.Application

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.processors.PublishProcessor

object AppStatusEvent {

    val appStatusChangedProcess: PublishProcessor<AppStatusInfo> = PublishProcessor.create()

    fun init(application: Application) {
        // Publishes foreground/background changes of the app
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                // offer is used rather than onNext, so if any subscriber has no outstanding
                // request the event is dropped instead of failing with a backpressure error.
                appStatusChangedProcess.offer(AppStatusInfo(EAppStatus.onForeground, activity))
            }

            override fun onBackground(activity: Activity) {
                appStatusChangedProcess.offer(AppStatusInfo(EAppStatus.onBackground, activity))
            }
        })

    }

}
