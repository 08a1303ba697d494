// Stand-in for the WeBank cloud face SDK (com.webank.facelight, local AARs not on a public registry).
// initAdvSdk checks the input data the app hands in and answers a parameter error (domain
// "WBFaceErrorDomainParams") for a missing field; the SDK's licence check stays in force: no licence can be
// verified here, so login is always refused with a licence error, and the face check (a camera device) that
// only follows a login answers "not logged in".
package com.webank.facelight.api

import android.content.Context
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

    fun initAdvSdk(context: Context, bundle: Bundle, listener: WbCloudFaceVerifyLoginListener) {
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
        listener.onLoginFailed(WbFaceError("WBFaceErrorDomainLoginServer", "21000", "licence无效", "keyLicence cannot be verified here"))
    }

    /** Runs only after a login, which the licence check never lets through here. */
    fun startWbFaceVerifySdk(context: Context?, listener: WbCloudFaceVerifyResultListener) {
        listener.onFinish(
            WbFaceVerifyResult(isSuccess = false, error = WbFaceError("WBFaceErrorDomainParams", "11001", "未登录", "initAdvSdk has not succeeded"))
        )
    }

    companion object {
        private val sInstance = WbCloudFaceVerifySdk()

        @JvmStatic
        fun getInstance(): WbCloudFaceVerifySdk = sInstance
    }
}
