/*
 * Throttles per calling class and method: a call within 1000 ms of that caller's last accepted
 * call counts as a double click.
 */
package com.tools.ui

import android.util.LruCache

object ViewClickUtils {
    private const val SPACE_TIME = 1000
    /**
     * Only 5 keys are kept, and an evicted key reads as 0, so its next call passes.
     */
    private val map = LruCache<String, Long>(5)

    private const val KEY_FORMAT = "%s:%s"

    @Synchronized
    fun isDoubleClick(): Boolean {
        val stackTraceElement = Thread.currentThread().stackTrace[3]
        val className = stackTraceElement.className
        val methodName = stackTraceElement.methodName
        val key = String.format(KEY_FORMAT, className, methodName)
        val currentTimeMillis = System.currentTimeMillis()
        return if (currentTimeMillis - (map[key] ?: 0L) > SPACE_TIME) {
            map.put(key, currentTimeMillis)
            false
        } else {
            true
        }
    }
}
