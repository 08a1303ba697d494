/*
 * Copies a SparseArray's values, in ascending key order, into a read-only list.
 */
package com.tools.extension

import android.util.SparseArray

fun <T> SparseArray<T>.values(): List<T> {
    val result = ArrayList<T>()
    val size = this.size()
    // The guard is needed because a do-while runs its body once even when the array is empty.
    if (size > 0) {
        var i = 0
        do {
            result.add(valueAt(i++))
        } while (i < size)
    }

    return result.toList()
}
