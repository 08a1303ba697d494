package com.tools.extension

/**
 * Plain-call form of String?.safeStr, for callers that pass the value as an argument.
 */
fun safeStr(str: String?, default: String = ""): String {
    return str ?: default
}
