/*
 * Stamps each log entry with its creation time and joins time, tag and message into one printable
 * line.
 */
package com.tools.log.model

import android.annotation.SuppressLint
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
class LogItem(val tag: String? = null, val msg: String? = null) {
    /**
     * The formatter is shared by every instance, so it is locked while formatting because
     * SimpleDateFormat keeps mutable state.
     */
    val timeUs: String = synchronized(timeFormat) { timeFormat.format(System.currentTimeMillis()) }

    fun getLogMsg(): String {
        return "$timeUs $tag : $msg"
    }

    companion object {
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    }
}
