/*
 * Formats how long ago a millisecond timestamp was as Chinese relative text, with fixed units
 * where a month is 31 days and a year is 12 such months.
 */
package com.tools.time

object TimeUtils {

    private val minute: Long = 1000 * 60
    private val hour = 60 * minute
    private val day = 24 * hour
    private val month = 31 * day
    private val year = 12 * month

    fun getTimeFormatText(time: Long): String {
        val currentTime = System.currentTimeMillis()
        val diffTime = currentTime - time
        // Exactly one minute, or a future timestamp, falls through to 刚刚.
        return when {
            diffTime > year -> "${diffTime / year}年前"
            diffTime > month -> "${diffTime / month}个月前"
            diffTime > day -> "${diffTime / day}天前"
            diffTime > hour -> "${diffTime / hour}个小时前"
            diffTime > minute -> "${diffTime / minute}分钟前"
            else -> "刚刚"
        }
    }

}
