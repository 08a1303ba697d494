// Stand-in for the WeBank face SDK's WbFaceError (com.webank.facelight, local AARs not on a public registry).
package com.webank.facelight.api.result

import java.io.Serializable

class WbFaceError(
    var domain: String? = null,
    var code: String? = null,
    var desc: String? = null,
    var reason: String? = null
) : Serializable
