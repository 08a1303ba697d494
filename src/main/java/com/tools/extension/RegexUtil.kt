/*
 * Turns a null string into "" and returns any other string as it is.
 */
package com.tools.extension

object RegexUtil {
    fun safeStr(s: String?): String {
        return s ?: ""
    }
}
