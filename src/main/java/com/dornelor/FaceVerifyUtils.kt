/*
 * Wraps the WeBank cloud face-verification SDK in RxJava Flowables, in two stages. The login stage
 * packs the caller's FaceVerifyInfo, the app credentials and fixed UI options into a Bundle, calls
 * initAdvSdk, and emits true once the SDK accepts the login. The verify stage opens the SDK's face
 * screen on the top activity and emits a WbFaceVerifyResultHolder on success.
 * rxOpenCloudFaceService chains the two stages so verification starts only after login succeeds. A
 * failure at either stage ends the stream with a WbFaceErrorException; where the SDK supplied an
 * error, it is logged and shown in a toast first.
 */
package com.dornelor

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lorrevan.EnvUtils
import com.dornelor.model.FaceVerifyInfo
import com.dornelor.model.WbFaceVerifyResultHolder
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.api.result.WbFaceVerifyResult
import com.webank.facelight.process.FaceVerifyStatus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

object FaceVerifyUtils {

    /**
     * These flags are written into the login Bundle under showSuccessPage, showFailPage, playVoice
     * and videoUpload, so they set those SDK options for every session.
     */
    private val isShowSuccess = false
    private val isShowFail = false
    private val isPlayVoice = false
    private val isRecordVideo = false

    val TAG = "FaceVerifyUtils"

    /**
     * Sent to the SDK under the compareType key at each login.
     */
    private var compareType = "idCard"

    /**
     * This is a getter, so EnvUtils.isTest() is checked again on every read rather than once.
     */
    private val appId: String
        get() = if (EnvUtils.isTest()) {
            "YOUR_TEST_APP_ID"
        } else {
            "YOUR_APP_ID"
        }


    private val keyLicence: String
        get() = if (EnvUtils.isTest()) {
            "YOUR_TEST_KEY_LICENCE"
        } else
            "YOUR_KEY_LICENCE"

    /**
     * flatMap subscribes to the verify stage only after login emits, and it ignores the emitted
     * Boolean. A login error skips verification and reaches the subscriber directly.
     */
    fun rxOpenCloudFaceService(info: FaceVerifyInfo) = rxLoginCloudFaceService(info).flatMap { rxStartWbFaceVerifySdk() }

    fun rxLoginCloudFaceService(info: FaceVerifyInfo): Flowable<Boolean> {
        Log.d(TAG, "openCloudFaceService")
        // The InputData constructor takes its arguments by position, so this order must match the
        // SDK's parameter order.
        val data = WbCloudFaceVerifySdk.InputData(
            info.faceId,
            info.orderNo,
            appId,
            "1.0.0",
            info.nonce,
            info.userId,
            info.sign,
            FaceVerifyStatus.Mode.GRADE,
            keyLicence)

        val intent = Bundle()
        intent.putSerializable("inputData", data)
        intent.putBoolean("showSuccessPage", isShowSuccess)
        intent.putBoolean("showFailPage", isShowFail)
        intent.putString("colorMode", "white")
        // video
        intent.putBoolean("videoUpload", isRecordVideo)
        intent.putBoolean("playVoice", isPlayVoice)

        // 设置刷脸对比方式
        intent.putString("compareType", compareType)

        Log.d(TAG, "WbCloudFaceVerifySdk initAdvSdk")
        // Flowable.create defers initAdvSdk until someone subscribes, and each subscription logs
        // in again with the same Bundle. The stream emits a single item, so
        // BackpressureStrategy.ERROR only matters if the subscriber has requested nothing.
        return Flowable.create(FlowableOnSubscribe<Boolean> { emitter ->
            WbCloudFaceVerifySdk.getInstance().initAdvSdk(Utils.getApp(), intent, object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    Log.i(TAG, "onLoginSuccess")
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onLoginFailed(error: WbFaceError?) {
                    // The error goes out before the logging and toast below run. A null error
                    // still terminates the stream, with an exception whose message is null.
                    emitter.onError(WbFaceErrorException(error))
                    Log.i(TAG, "onLoginFailed!")
                    if (error != null) {
                        Log.d(TAG, "登录失败！" + "domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason)
                        // A parameter-domain error gets its own toast; every other domain gets the
                        // generic login-failure toast.
                        if (error.domain == "WBFaceErrorDomainParams") {
                            //参数错误
                            Toast.makeText(Utils.getApp(), "传入参数有误！" + error.desc, Toast.LENGTH_SHORT).show()
                        } else {
                            //其他错误
                            Toast.makeText(Utils.getApp(), "登录刷脸sdk失败！" + error.desc, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Log.e(TAG, "sdk返回error为空！")
                    }
                }
            })
        }, BackpressureStrategy.ERROR)
    }

    /**
     * Uses ActivityUtils.getTopActivity(), so it should be subscribed while an activity is in the
     * foreground. Each onFinish ends the stream with exactly one terminal signal.
     */
    fun rxStartWbFaceVerifySdk() = Flowable.create(FlowableOnSubscribe<WbFaceVerifyResultHolder> { emitter ->
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(ActivityUtils.getTopActivity(), object : WbCloudFaceVerifyResultListener {
            override fun onFinish(result: WbFaceVerifyResult?) {
                if (result != null) {
                    if (result.isSuccess) {
                        Log.d(TAG, "刷脸成功! Sign=" + result.sign + "; liveRate=" + result.liveRate + "; similarity=" + result.similarity + "riskInfo=" + result.riskInfo)
                        Toast.makeText(Utils.getApp(), "刷脸成功", Toast.LENGTH_SHORT).show()
                        emitter.onNext(WbFaceVerifyResultHolder(result))
                        emitter.onComplete()

                    } else {
                        val error = result.error
                        if (error != null) {
                            Log.d(TAG, "刷脸失败！" + "domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason)
                            // For comparison-server failures, liveRate and similarity are also
                            // logged to help diagnose a mismatch.
                            if (error.domain == "WBFaceErrorDomainCompareServer") {
                                //人脸对比失败！
                                Log.d(TAG, "对比失败，liveRate=" + result.liveRate + "; similarity=" + result.similarity)
                            }
                            Toast.makeText(Utils.getApp(), "刷脸失败!" + error.desc, Toast.LENGTH_LONG).show()
                            emitter.onError(WbFaceErrorException(error))

                        } else {
                            Log.e(TAG, "sdk返回error为空！")
                            // Null errors and null results still emit onError, so subscribers
                            // never wait forever.
                            emitter.onError(WbFaceErrorException(null))
                        }
                    }
                } else {
                    Log.e(TAG, "sdk返回结果为空！")
                    emitter.onError(WbFaceErrorException(null))
                }
                Log.d(TAG, "更新userId")

            }
        })
    }, BackpressureStrategy.ERROR)

}
