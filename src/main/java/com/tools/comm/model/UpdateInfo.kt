/*
 * Accumulates a bit mask of update flags; subclasses add flags with addMask and check them with
 * hasValidMask through MaskUtils.
 */
package com.tools.comm.model

import com.tools.comm.MaskUtils

open class UpdateInfo {
    protected var updateMask: Long = 0

    open fun addMask(mask: Long) {
        this.updateMask = MaskUtils.addMask(this.updateMask, mask)
    }


    open fun hasValidMask(mask: Long): Boolean {
        return MaskUtils.hasValidMask(updateMask, mask)
    }
}
