// Stand-in for the WeBank face SDK's login listener (com.webank.facelight, local AARs not on a public registry).
package com.webank.facelight.api.listeners

import com.webank.facelight.api.result.WbFaceError

interface WbCloudFaceVerifyLoginListener {
    fun onLoginSuccess()
    fun onLoginFailed(error: WbFaceError?)
}
