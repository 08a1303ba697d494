// Stand-in for the WeBank face SDK's WbFaceVerifyResult (com.webank.facelight, local AARs not on a public registry).
package com.webank.facelight.api.result

import java.io.Serializable

class WbFaceVerifyResult(
    var isSuccess: Boolean = false,
    var sign: String? = null,
    var liveRate: String? = null,
    var similarity: String? = null,
    var riskInfo: String? = null,
    var error: WbFaceError? = null
) : Serializable
