/*
 * ARouter service contract for the Flutter bridge: setup with the Application, opening pages by
 * name, URL or UIPageInfo, exchanging EventTrans events in both directions, and logging.
 * Implementations must supply every member except getEventProcessor.
 */
package com.miroza.router

import android.app.Application

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.miroza.pageevent.EventTrans
import com.miroza.pageevent.UIPageInfo

import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor

interface IFlutterRouter : IProvider {
    fun setup(application: Application)
    fun hasFlutterActivity(): Boolean
    fun test()
    fun openPage(name: String, arguments: Map<String, Any> = emptyMap())
    fun addEventListener(key: String, event: (key: String, paramsMap: Map<Any, Any>) -> Unit)
    /**
     * The default body builds a new PublishProcessor on each call, so subscribers to one call's
     * result never see items sent through another's; implementations needing one shared stream
     * must override it.
     */
    fun getEventProcessor(): PublishProcessor<EventTrans> {
        return PublishProcessor.create<EventTrans>()
    }

    fun registerMessage(messageClass: Class<*>)
    fun openUrl(url: String)
    fun addLog(log: String)
    fun openMainPage(block: (() -> Unit)? = null)
    fun checkMainPage(block: (() -> Unit)? = null)
    fun isMainPageStart(): Boolean
    fun openPageForResult(activity: FragmentActivity, page: UIPageInfo): Observable<Map<*, *>>
    fun sendEventToFlutter(eventInfo:EventTrans)
}
