// Stand-in for the WeBank face SDK's result listener (com.webank.facelight, local AARs not on a public registry).
package com.webank.facelight.api.listeners

import com.webank.facelight.api.result.WbFaceVerifyResult

interface WbCloudFaceVerifyResultListener {
    fun onFinish(result: WbFaceVerifyResult?)
}
