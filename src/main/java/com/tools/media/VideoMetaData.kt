package com.tools.media

import android.graphics.Bitmap

/**
 * Carries what MediaUtil reads from a video: duration in seconds, rotation-corrected size,
 * thumbnail, file name and length in bytes.
 */
data class VideoMetaData(val duration: Int,
                         val width: Int,
                         val height: Int,
                         val thumbnail: Bitmap,
                         val fileName: String,
                         val size: Long
)
