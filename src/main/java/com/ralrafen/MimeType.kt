package com.ralrafen

/**
 * MIME types the picker can be constrained to, with the file extensions of each.
 */
enum class MimeType(val mimeTypeName: String, val extensions: Set<String>) {
    JPEG("image/jpeg", setOf("jpg", "jpeg")),
    PNG("image/png", setOf("png")),
    GIF("image/gif", setOf("gif")),
    BMP("image/x-ms-bmp", setOf("bmp")),
    WEBP("image/webp", setOf("webp")),
    MPEG("video/mpeg", setOf("mpeg", "mpg")),
    MP4("video/mp4", setOf("mp4", "m4v")),
    QUICKTIME("video/quicktime", setOf("mov")),
    THREEGPP("video/3gpp", setOf("3gp", "3gpp")),
    MKV("video/x-matroska", setOf("mkv")),
    WEBM("video/webm", setOf("webm")),
    AVI("video/avi", setOf("avi"));

    fun isImage() = mimeTypeName.startsWith("image/")

    companion object {
        /** The type named by [mime], else the one whose extensions hold [fileName]'s. */
        fun of(mime: String?, fileName: String?): MimeType? {
            values().firstOrNull { it.mimeTypeName == mime }?.let { return it }
            val ext = fileName?.substringAfterLast('.', "")?.lowercase() ?: return null
            return values().firstOrNull { ext in it.extensions }
        }
    }
}
