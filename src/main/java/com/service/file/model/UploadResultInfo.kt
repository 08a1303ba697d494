/*
 * Holds an upload's local path plus its later results; isVideo and isImage judge only the path's
 * extension.
 */
package com.service.file.model

import com.tools.file.MimeUtils

class UploadResultInfo(val localPath: String) {
    var mediaUuid: MediaUuid? = null
    var mediaFileInfo: MediaFileInfo? = null

    fun isVideo(): Boolean = MimeUtils.isVideo(MimeUtils.getFileExt(localPath))
    fun isImage(): Boolean = MimeUtils.isImage(MimeUtils.getFileExt(localPath))
}
