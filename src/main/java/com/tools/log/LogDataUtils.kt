package com.tools.log

import com.tools.log.model.LogItem

object LogDataUtils {
    private val logs: MutableList<LogItem> = ArrayList()

    /** A copy, so a reader is not disturbed by lines added meanwhile. */
    @Synchronized
    fun getLogs(): List<LogItem> {
        return ArrayList(logs)
    }

    /**
     * Once the list passes 500 entries it is cut to the newest 200, the one just added included.
     * Lines come from several threads (the http log among them), one at a time.
     */
    @Synchronized
    fun addLog(item: LogItem) {
        logs.add(item)
        if (logs.size > 500) {
            val newest = ArrayList(logs.subList(logs.size - 200, logs.size))
            logs.clear()
            logs.addAll(newest)
        }
    }

    @Synchronized
    fun getAllLogs(): String {
        val builder = StringBuilder()
        for (entry in logs) {
            builder.append(entry.tag ?: "").append(" : ").append(entry.msg ?: "").append("\n")
        }
        return builder.toString()
    }
}
