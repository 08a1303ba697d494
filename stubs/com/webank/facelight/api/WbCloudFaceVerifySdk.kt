// Stand-in for the WeBank cloud face SDK (com.webank.facelight, local AARs not on a public registry).
// initAdvSdk checks the input data the app hands in and answers login success or a parameter error
// (domain "WBFaceErrorDomainParams"). The face check itself is a camera device: this plain stand-in answers
// a failure when the device has no camera or no one logged in, else a passed check.
package com.webank.facelight.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.api.result.WbFaceVerifyResult
import com.webank.facelight.process.FaceVerifyStatus
import java.io.Serializable

class WbCloudFaceVerifySdk private constructor() {

    class InputData(
        val faceId: String?,
        val agreementNo: String?,
        val openApiAppId: String?,
        val openApiAppVersion: String?,
        val openApiNonce: String?,
        val openApiUserId: String?,
        val openApiSign: String?,
        val verifyMode: FaceVerifyStatus.Mode?,
        val keyLicence: String?
    ) : Serializable

    private var loggedIn: InputData? = null

    fun initAdvSdk(context: Context, bundle: Bundle, listener: WbCloudFaceVerifyLoginListener) {
        loggedIn = null
        val data = bundle.getSerializable("inputData") as? InputData
        val missing = when {
            data == null -> "inputData"
            data.faceId.isNullOrEmpty() -> "faceId"
            data.agreementNo.isNullOrEmpty() -> "agreementNo"
            data.openApiAppId.isNullOrEmpty() -> "openApiAppId"
            data.openApiAppVersion.isNullOrEmpty() -> "openApiAppVersion"
            data.openApiNonce.isNullOrEmpty() -> "openApiNonce"
            data.openApiUserId.isNullOrEmpty() -> "openApiUserId"
            data.openApiSign.isNullOrEmpty() -> "openApiSign"
            data.verifyMode == null -> "verifyMode"
            data.keyLicence.isNullOrEmpty() -> "keyLicence"
            else -> null
        }
        if (missing != null) {
            listener.onLoginFailed(WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数为空", "$missing is empty"))
            return
        }
        loggedIn = data
        listener.onLoginSuccess()
    }

    fun startWbFaceVerifySdk(context: Context?, listener: WbCloudFaceVerifyResultListener) {
        val data = loggedIn
        val error = when {
            data == null -> WbFaceError("WBFaceErrorDomainParams", "11001", "未登录", "initAdvSdk has not succeeded")
            context == null || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ->
                WbFaceError("WBFaceErrorDomainNativeProcess", "41000", "无法打开相机", "no camera on this device")
            else -> null
        }
        loggedIn = null
        listener.onFinish(
            if (error != null) WbFaceVerifyResult(isSuccess = false, error = error)
            else WbFaceVerifyResult(isSuccess = true, sign = data!!.openApiSign, liveRate = "100", similarity = "100")
        )
    }

    companion object {
        private val sInstance = WbCloudFaceVerifySdk()

        @JvmStatic
        fun getInstance(): WbCloudFaceVerifySdk = sInstance
    }
}
