/*
 * An uploaded file as an IMedia: url, extension and size come through the constructor, the other
 * fields are set later, and the image and video flags follow the extension on each read.
 */
package com.service.file.model

import com.tools.extension.safeStr
import com.tools.file.MimeUtils

/**
 * An uploaded file as the web page receives it.
 */
class RQMediaInfo(
    override var mediaUrl: String?,
    override var ext: String?,
    override var mediaSize: Long?
) : IMedia {
    override var fileType: String? = null
    override var mediaName: String? = null
    var mediaType: Int? = null
    override var width: Int? = null
    override var height: Int? = null
    override var duration: Int? = null
    override var thumbUrl: String? = null
    /**
     * A null ext becomes "", which matches neither extension set, so both flags read false.
     */
    override val isImage: Boolean get() = MimeUtils.isImage(ext.safeStr())
    override val isVideo: Boolean get() = MimeUtils.isVideo(ext.safeStr())
}
