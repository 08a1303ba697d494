/*
 * Nullable media file record; localPath is @Transient, so field-based serialization skips it.
 */
package com.service.file.model

data class RQFileInfo(
    val createTime: Long?,
    val fileType: String?,
    val mediaName: String?,
    val mediaSize: Int?,
    val mediaStatus: Int?,
    val mediaType: Int?,
    val mediaUrl: String?,
    val mediaUuid: String?,
    @Transient var localPath: String? = null
)
