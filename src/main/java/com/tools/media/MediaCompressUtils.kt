/*
 * Turns a media file path into a Flowable that emits the path to use afterwards. Images other than
 * GIFs go through Luban, and videos are compressed by VideoCompress into a new file. Anything else
 * passes through unchanged. Each returned Flowable emits one path and completes, or signals an
 * error.
 */
package com.tools.media

import android.annotation.SuppressLint
import com.blankj.utilcode.util.Utils
import com.tools.file.MimeUtils
import com.tools.file.ToolsFileUtils
import com.tools.log.LogFactory
import com.vincent.videocompressor.VideoCompress
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import top.zibin.luban.Luban

object MediaCompressUtils {

    /**
     * 根据文件类型处理压缩
     */
    fun rxCompress(path: String): Flowable<String> {
        val ext = MimeUtils.getFileExt(path)
        return when {
            // GIFs fall through to the else branch and are returned as given.
            MimeUtils.isImage(ext) && !MimeUtils.isGif(ext) -> rxCompressImage(path)
            MimeUtils.isVideo(ext) -> rxCompressVideo(path)
            else -> Flowable.just(path)
        }
    }

    /**
     * 压缩视频
     */
    @SuppressLint("CheckResult")
    fun rxCompressVideo(path: String): Flowable<String> {
        // The create block only starts compression; the listener callbacks drive the emitter
        // later. With ERROR backpressure, a subscriber that has requested nothing gets an error
        // instead of the path.
        return Flowable.create<String>({ emitter ->
            val context = Utils.getApp()
            // A random UUID name keeps repeated compressions of the same source from overwriting
            // each other, and the source extension is kept.
            val outPath =
                ToolsFileUtils.getCompressVideoDir(context) + UUID.randomUUID() + "." + MimeUtils.getFileExt(
                    path
                )
            LogFactory.d("MediaCompressUtils", " rxCompressVideo  $outPath")
            VideoCompress.compressVideoLow(path, outPath, object : VideoCompress.CompressListener {
                override fun onStart() {
                    LogFactory.d("MediaCompressUtils", " rxCompressVideo onStart $outPath")
                }

                // Success emits the output path and completes, while onFail emits an error, so
                // subscribers see either the new path or a failure.
                override fun onSuccess() {
                    LogFactory.d("MediaCompressUtils", " rxCompressVideo onSuccess $outPath")
                    emitter.onNext(outPath)
                    emitter.onComplete()
                }

                override fun onFail() {
                    LogFactory.d("MediaCompressUtils", " rxCompressVideo onFail $outPath")
                    emitter.onError(Exception("视频压缩失败"))
                }

                override fun onProgress(percent: Float) {
                    LogFactory.d("MediaCompressUtils", " rxCompressVideo onFail onProgress=${percent} $outPath")
                }
            })
        }, BackpressureStrategy.ERROR)
    }

    /**
     * 压缩图片
     */
    @SuppressLint("CheckResult")
    fun rxCompressImage(path: String): Flowable<String> {
        // The empty string only seeds the chain so that the Luban call runs on the io scheduler,
        // and map ignores its value; an exception thrown inside map reaches subscribers as
        // onError.
        return Flowable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                val file = Luban.with(Utils.getApp())
                    .get(path)
                file.absolutePath
            }
    }
}
