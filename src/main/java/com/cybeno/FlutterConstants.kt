/*
 * Holds the event-name strings the native side and Flutter share, so both ends must match each
 * value exactly; the other file uses them to register listeners.
 */
package com.cybeno

object FlutterConstants {

    const val setEnv = "event_setEnv"

    const val init = "event_init"

    const val login="event_login"

    const val logout="event_logout"

    /*分享需要参数 iconUrl mediaType*/
    const val share="event_share"


    /*添加弹层*/
    const val showSystemWindow="event_showSystemWindow"
    /*关闭弹层 uniqueId*/
    const val closeSystemWindow="evnet_closeSystemWindow"

    /*打开客服*/
    const val openCustomer="evnet_openCustomer"

    /*添加日志*/
    const val addLog="event_addLog"

}
