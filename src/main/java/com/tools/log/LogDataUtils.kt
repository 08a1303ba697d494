package com.tools.log

import com.tools.log.model.LogItem

object LogDataUtils {
    private val logs: MutableList<LogItem> = ArrayList()

    fun getLogs(): List<LogItem> {
        return logs
    }

    /**
     * Once the list passes 500 entries it is cut to the 200 entries at positions 300 to 499, so
     * 501 items become 200.
     */
    fun addLog(item: LogItem) {
        logs.add(item)
        if (logs.size > 500) {
            val logs2 = ArrayList(logs.subList(300, 500))
            logs.clear()
            logs.addAll(logs2)
        }
    }

    fun getAllLogs(): String {
        val builder = StringBuilder()
        for (entry in logs) {
            builder.append(entry.tag ?: "").append(" : ").append(entry.msg ?: "").append("\n")
        }
        return builder.toString()
    }
}
