/*
 * Wraps a nullable face-verification result; isSuccess is false whenever nothing is held.
 */
package com.dornelor.model

import com.webank.facelight.api.result.WbFaceVerifyResult

class WbFaceVerifyResultHolder(
    var result: WbFaceVerifyResult? = null
) {

    fun isSuccess(): Boolean {
        return result != null && result!!.isSuccess
    }
}
