/*
 * Uploads a local file and turns the server's reply into an RQMediaInfo, picking the pipeline by
 * file extension. Images get their pixel size added from the local file. Videos get duration and
 * size, and a second upload of an extracted thumbnail whose URL is attached. Other files upload as
 * they are. rxCosUploadFile instead maps the result of FileService's multi-step storage upload.
 */
package com.service.file

import com.service.file.model.RQMediaInfo
import com.tools.bitmap.BitmapUtil
import com.tools.file.MimeUtils
import com.tools.media.MediaUtil
import io.reactivex.Flowable
import java.io.File

object FileHelper {

    /**
     * The size is read from the local file once the upload emits, and the same RQMediaInfo is
     * changed in place and emitted again.
     */
    fun rxUploadImage(path: String): Flowable<RQMediaInfo> {
        return rxUploadFile(path).map {
            MediaUtil.getImageSize(path).run {
                it.width = width
                it.height = height
            }
            it
        }
    }

    /**
     * Image is checked before video, so an extension matching both takes the image path; anything
     * matching neither is a plain upload.
     */
    fun rxUpload(path: String): Flowable<RQMediaInfo> {
        val ext = MimeUtils.getFileExt(path)
        if (MimeUtils.isImage(ext)) {
            return rxUploadImage(path)
        }
        if (MimeUtils.isVideo(ext)) {
            return rxUploadVideo(path)
        }
        return rxUploadFile(path)
    }

    /**
     * The size is the local file's length, read when the map runs after the upload. The extension
     * comes from the path, and the URL and type fields come from the server reply.
     */
    fun rxUploadFile(path: String): Flowable<RQMediaInfo> {
        val file = File(path)
        return FileService.rxUpload(path).map {
            RQMediaInfo(it.mediaUrl, MimeUtils.getFileExt(path), file.length()).apply {
                fileType = it.fileType
                mediaName = it.mediaName
                mediaType = it.mediaType
            }
        }
    }

    fun rxUploadVideo(path: String): Flowable<RQMediaInfo> {
        return rxUploadFile(path).flatMap { video ->
            val thumbInfo = MediaUtil.getVideoThumbnailAndDuration(path)
            // flatMap makes the thumbnail upload start only after the video upload succeeds. An
            // error from either upload ends the returned stream.
            video.duration = thumbInfo.duration
            video.width = thumbInfo.width
            video.height = thumbInfo.height

            // Upload the extracted thumbnail and attach its URL to the video info
            rxUploadFile(BitmapUtil.saveBitmapToTmpFile(thumbInfo.thumbnail)).map {
                video.apply {
                    thumbUrl = it.mediaUrl
                }
            }
        }
    }

    /**
     * Every field comes through mediaFileInfo with safe calls, so a reply without it yields null
     * URL, size and types. The server's cover URL is used as thumbUrl.
     */
    fun rxCosUploadFile(path: String): Flowable<RQMediaInfo> {
        return FileService.rxCosUploadFile(path).map {
            RQMediaInfo(it.mediaFileInfo?.mediaUrl, MimeUtils.getFileExt(path),it.mediaFileInfo?.mediaSize)
                .apply {
                    fileType = it.mediaFileInfo?.fileType
                    mediaName = it.mediaFileInfo?.mediaName
                    mediaType = it.mediaFileInfo?.mediaType

                    thumbUrl = it.mediaFileInfo?.mediaCoverUrl
                }
        }
    }

}
