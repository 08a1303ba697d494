// Stand-in for flutter_boost 3.0's FlutterBoostRouteOptions (com.idlefish.flutterboost, not on a public registry):
// page name, arguments and container id of one route request.
package com.idlefish.flutterboost

class FlutterBoostRouteOptions(
    private val pageName: String,
    private val arguments: Map<String, Any?>?,
    private val uniqueId: String? = null
) {
    fun pageName(): String = pageName
    fun arguments(): Map<String, Any?>? = arguments
    fun uniqueId(): String? = uniqueId
}
