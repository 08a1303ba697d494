/*
 * Combines bit flags with OR and tests whether a set of flags shares any bit with a mask.
 */
package com.tools.comm

object MaskUtils {
    fun addMask(vararg mask: Long): Long {
        var updateMask = 0.toLong()
        for (l in mask) {
            updateMask = updateMask or l
        }

        return updateMask
    }


    fun hasValidMask(allMask: Long, mask: Long): Boolean {
        return allMask and mask > 0
    }
}
