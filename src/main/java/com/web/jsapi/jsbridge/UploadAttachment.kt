/*
 * Lets the web page pick images or videos with the native picker, then uploads each chosen file
 * and returns the list of upload results through the bridge. The handler parses the request and
 * starts a one-time progress listener. It then opens the picker limited to one media kind and
 * flattens the picked paths into concurrent uploads, which are collected into one list. The upload
 * chain and the progress listener share filePaths, so percent text appears only when exactly one
 * file is picked. A loading dialog shows a done/total count and closes on both success and error.
 */
package com.web.jsapi.jsbridge

import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.lorrevan.errholder.BaseErrHolder
import com.lorrevan.errholder.EmptySubscriber
import com.miroza.errholder.CommSubscriber
import com.norsanor.dialog.LoadingUtil
import com.ralrafen.MimeTypeManager
import com.ralrafen.helper.MatisseHelper
import com.rxjava.rxlife.life
import com.service.file.FileHelper
import com.service.file.FileService
import com.service.file.model.RQMediaInfo
import com.tools.extension.safeInt
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.lang.reflect.Type

/**
 * @Description:    调用原生上传文件
 */

class UploadAttachment(jsBridgeWrapper: JsBridgeWrapper) :
    BaseBridgeHandler<UploadAttachment.UploadParam>(jsBridgeWrapper) {

    companion object {
        const val METHOD = "uploadAttachment"
    }

    /**
     * Set when the picker returns. The progress filter reads it to match the single-file case.
     */
    var filePaths: List<String>? = null // 文件所有的本地路径集合
    var isInitProgress = false //防止重复监听进度

    override fun getType(): Type {
        return object : TypeToken<JsMethod<UploadParam>>() {}.type
    }

    override fun handler(data: String) {
        initJson(data)
        if (!checkParam()) return
        val webParam = getWebParam() ?: return
        initProgressListener()//防重复监听
        jsBridgeWrapper.fragmentActivity?.let { context ->
            val matisseType = when {
                // Image wins when both kinds are requested, and with neither kind the picker still
                // falls back to images.
                webParam.hasImage() -> MimeTypeManager.ofImage()
                webParam.hasVideo() -> MimeTypeManager.ofVideo()
                else -> MimeTypeManager.ofImage()
            }
            // Both counters are captured by the chain, so picking 3 files shows 1/3, 2/3 and 3/3
            // as each upload emits.
            var allCount = 0
            var uploadedCount = 0
            MatisseHelper.rxStart(context, matisseType) { creator ->
                creator.mediaTypeExclusive(true)
                webParam.param?.let { creator.maxSelectable(it.max.safeInt()) }
            }.toFlowable(BackpressureStrategy.ERROR)
                .flatMap {
                    // Runs for each picker result, so the total and the stored paths are replaced
                    // on every new selection.
                    allCount = it.size
                    filePaths = it//记录文件的所有本地路径
                    LoadingUtil.showLoading()
                    LoadingUtil.setTextMessage("文件上传中...")
                    Flowable.fromIterable(it)
                }
                .flatMap { localPath ->
                    FileHelper.rxCosUploadFile(localPath)
                        .doOnNext {
                            uploadedCount += 1
                            LoadingUtil.setTextMessage("文件上传中$uploadedCount/$allCount...")
                        }
                }
                .toList()
                .toFlowable()
                .life(context)
                .subscribe(object : CommSubscriber<List<RQMediaInfo>>() {

                    // toList emits only after every upload completes, so the page receives all
                    // results at once. If any upload fails, onError runs instead and no partial
                    // list is sent.
                    override fun onNext(t: List<RQMediaInfo>) {
                        doCallData(t)
                        LoadingUtil.cancelDialog()
                    }

                    override fun onError(t: Throwable) {
                        // BaseErrHolder turns the throwable into a code and message, which are
                        // returned to the page and also shown natively.
                        val err = BaseErrHolder(t)
                        doCallErr(err.errCode, err.errMsg)
                        err.showErrMsg()
                        LoadingUtil.cancelDialog()
                    }
                })
        }
    }

    /**
     * 只有单个文件时监听该文件的上传进度
     */
    fun initProgressListener() {
        // Keeps the progress subscription to one per handler instance across repeated calls. The
        // flag is set only when an activity exists, so a later call can still subscribe.
        if (isInitProgress) return
        jsBridgeWrapper.fragmentActivity?.let { context ->
            isInitProgress = true
            FileService.progressProcessor
                .filter {
                    // Multi-file picks skip percent updates and keep the done/total text.
                    if (filePaths?.size != 1) return@filter false
                    return@filter it.localPath == filePaths?.getOrNull(0)
                }
                .life(context)
                .subscribe(EmptySubscriber {
                    LoadingUtil.setTextMessage("文件上传中${it.percent}%...")
                })
        }
    }

    override fun getDefaultMethod(): String {
        return METHOD
    }

    data class AttachmentParam(
        val multiple: Boolean? = true,//支持图片多选
        val compress: Boolean? = true,
        val max: Int? = 1,//最大可选数
    )

    data class UploadParam(
        val types: List<String>? = null,//image 或 video
        val param: AttachmentParam? = null
    ) {

        /**
         * Matching is exact and case-sensitive on the strings in types, and null types counts as
         * neither kind.
         */
        fun hasImage(): Boolean = types?.contains("image") == true
        fun hasVideo(): Boolean = types?.contains("video") == true

    }


}
