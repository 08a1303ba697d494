/*
 * Classifies files by extension: getFileExt takes a path's lower-case extension, the checks match
 * an extension against fixed image and video sets, and getMimeType asks Android's MimeTypeMap.
 */
package com.tools.file

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

object MimeUtils {
    private val IMAGE_EXTS = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
    private val VIDEO_EXTS = setOf("mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "m4v", "webm", "ts")

    /**
     * The lower-case extension after the last dot of the file name, "" when there is none.
     */
    fun getFileExt(path: String): String {
        // Only the last path segment is searched, so a dot in a directory name, as in "a.b/c",
        // gives "".
        val name = path.substringAfterLast('/')
        if (!name.contains('.')) return ""
        return name.substringAfterLast('.').lowercase(Locale.ROOT)
    }

    /**
     * The match ignores case, so "JPG" counts as an image.
     */
    fun isImage(ext: String): Boolean = IMAGE_EXTS.contains(ext.lowercase(Locale.ROOT))

    fun isVideo(ext: String): Boolean = VIDEO_EXTS.contains(ext.lowercase(Locale.ROOT))

    fun isGif(ext: String): Boolean = ext.equals("gif", true)

    fun getMimeType(file: File): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExt(file.name))
    }
}
