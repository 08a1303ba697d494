/*
 * Collects a name and an 18-digit ID number and asks UserService for face-verification parameters.
 * It then runs the cloud face check through FaceVerifyUtils and finally queries the backend result
 * by order number. rxStart launches the screen through RxActivityResult. The screen finishes with
 * RESULT_OK after a successful query or after error code 43002.
 */
package com.user.auth

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RegexUtils
import com.miroza.errholder.CommSubscriber
import com.norsanor.animation.CommAnimationUtils
import com.norsanor.base.BaseActivity
import com.norsanor.widget.ColorStateTextView
import com.rxjava.rxlife.lifeOnMain
import com.service.user.UserService
import com.service.user.model.FaceParamRest
import com.service.user.model.OrderNoRest
import com.tools.exception.AcResultCancelException
import com.tools.extension.safeStr
import com.tools.extension.setOnThrottledClickListener
import com.tools.ui.ToastUtil
import com.user.R
import com.dornelor.FaceVerifyUtils
import com.dornelor.model.FaceVerifyInfo
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_real_name_auth.*
import rx_activity_result2.RxActivityResult

class RealNameAuthActivity : BaseActivity() {

    companion object {
        /**
         * The map always yields true, so a non-success outcome can reach callers only as an error
         * raised by checkActivityResult or by the launch itself.
         */
        fun rxStart(activity: FragmentActivity): Observable<Boolean> {
            return RxActivityResult.on(activity)
                .startIntent(Intent(activity, RealNameAuthActivity::class.java))
                .map { result ->
                    AcResultCancelException.checkActivityResult(result.resultCode())
                    true
                }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_real_name_auth
    }

    override fun initView() {
        findViewById<ColorStateTextView>(R.id.btn_ok).setOnThrottledClickListener {
            // The checks run in order: name, then empty ID, then ID format. The first failure
            // shows a toast, shakes that field and stops before any network call.
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.shortToast("请输入姓名")
                CommAnimationUtils.startShakeAnimation(layout_name)
                return@setOnThrottledClickListener
            }

            if (et_card_no.text.toString().isEmpty()) {
                ToastUtil.shortToast("身份证号")
                CommAnimationUtils.startShakeAnimation(layout_card_no)
                return@setOnThrottledClickListener
            }

            if (!RegexUtils.isIDCard18(et_card_no.text.toString())) {
                ToastUtil.shortToast("身份证号格式不正确")
                CommAnimationUtils.startShakeAnimation(layout_card_no)
                return@setOnThrottledClickListener
            }

            // orderNo is written in the first flatMap and read in the second; this works because
            // the chain runs those steps one after another.
            var orderNo = ""
            UserService.rxFaceidParam(FaceParamRest(et_card_no.text.toString(), et_name.text.toString()))
                .flatMap {
                    orderNo = safeStr(it.agreementNo)
                    FaceVerifyUtils.rxOpenCloudFaceService(FaceVerifyInfo(it.openApiUserId, it.openApiNonce, it.agreementNo, it.faceId, it.openApiSign))
                }
                .flatMap {
                    // The face result holder is discarded; only the backend query's Boolean
                    // reaches onNext.
                    UserService.rxQueryFaceidAuthResult(OrderNoRest(orderNo))
                }
                .lifeOnMain(this)
                .subscribe(object : CommSubscriber<Boolean>() {
                    // The Boolean isn't inspected; any emitted value closes the screen with
                    // RESULT_OK.
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onError(t: Throwable) {
                        val errHolder = getErrHolder(t)
                        errHolder.showErrMsg()
                        // Error code 43002 is handled like success. Other errors only show their
                        // message and leave the screen open for another try.
                        if (errHolder.errCode == 43002) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                })
        }

        // Closing without calling setResult leaves Android's default RESULT_CANCELED for the
        // caller.
        findViewById<ColorStateTextView>(R.id.tv_close).setOnThrottledClickListener { finish() }
    }

    override fun initData() {

    }
}
