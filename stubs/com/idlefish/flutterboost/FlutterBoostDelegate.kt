// Stand-in for flutter_boost 3.0's FlutterBoostDelegate (com.idlefish.flutterboost, not on a public registry): the
// app's answer to route requests, native pages and Flutter pages.
package com.idlefish.flutterboost

interface FlutterBoostDelegate {
    fun pushNativeRoute(options: FlutterBoostRouteOptions)
    fun pushFlutterRoute(options: FlutterBoostRouteOptions)
}
