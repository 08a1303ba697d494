/*
 * Fixed sets for the picker: ofImage gives the five image types and ofVideo the seven video types.
 */
package com.ralrafen

import java.util.EnumSet

object MimeTypeManager {
    fun ofImage(): Set<MimeType> = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP)

    fun ofVideo(): Set<MimeType> = EnumSet.of(
        MimeType.MPEG, MimeType.MP4, MimeType.QUICKTIME, MimeType.THREEGPP, MimeType.MKV, MimeType.WEBM, MimeType.AVI
    )
}
