package com.tools.extension

/**
 * Function forms of Int.dp, as callers write them: getDp(10) and 10.getDp().
 */
@JvmName("dpOf")
fun getDp(value: Int): Int {
    return value.dp
}

@JvmName("toDp")
fun Int.getDp(): Int {
    return dp
}
