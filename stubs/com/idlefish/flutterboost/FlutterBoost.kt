// Stand-in for flutter_boost 3.0's FlutterBoost (com.idlefish.flutterboost, not on a public registry) and the Flutter
// engine behind it, which can't be had here. setup starts a plain FlutterEngine and calls onStart; open hands the route
// to the delegate's pushFlutterRoute; events to Flutter are recorded in sentEvents. sendEventToNative and
// pushNativeRoute are what the Dart side would call: they reach the registered listeners and the delegate.
package com.idlefish.flutterboost

import android.app.Application
import io.flutter.embedding.engine.FlutterEngine

class FlutterBoost private constructor() {
    private var delegate: FlutterBoostDelegate? = null
    private var engine: FlutterEngine? = null
    private val listeners = HashMap<String, MutableList<EventListener>>()

    /** Events sent to the Dart side, in order. */
    val sentEvents = ArrayList<Pair<String, Map<Any, Any>>>()

    fun setup(application: Application, delegate: FlutterBoostDelegate, onStart: (FlutterEngine) -> Unit) {
        this.delegate = delegate
        val engine = FlutterEngine(application)
        this.engine = engine
        onStart(engine)
    }

    fun engine(): FlutterEngine? = engine

    fun open(pageName: String, arguments: Map<String, Any?>?) {
        delegate?.pushFlutterRoute(FlutterBoostRouteOptions(pageName, arguments))
    }

    fun addEventListener(key: String, listener: EventListener) {
        listeners.getOrPut(key) { ArrayList() }.add(listener)
    }

    fun sendEventToFlutter(key: String, args: Map<Any, Any>) {
        sentEvents.add(key to args)
    }

    /** Dart side: an event to native. */
    fun sendEventToNative(key: String, args: Map<Any, Any>?) {
        listeners[key]?.toList()?.forEach { it.onEvent(key, args) }
    }

    /** Dart side: open a native page. */
    fun pushNativeRoute(pageName: String, arguments: Map<String, Any?>?) {
        delegate?.pushNativeRoute(FlutterBoostRouteOptions(pageName, arguments))
    }

    companion object {
        private val sInstance = FlutterBoost()

        @JvmStatic
        fun instance(): FlutterBoost = sInstance
    }
}
