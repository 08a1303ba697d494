package com.tools.extension

/**
 * Null-safe fallbacks for values read from models.
 */
fun String?.safeStr(default: String = ""): String {
    return this ?: default
}

fun Int?.safeInt(default: Int = 0): Int {
    return this ?: default
}

fun Long?.safeLong(default: Long = 0L): Long {
    return this ?: default
}
