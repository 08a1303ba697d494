package com.tools.file

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object ToolsFileUtils {
    /**
     * Writes the bitmap as a JPEG into the cache; returns its path, or null when there is no
     * bitmap or the write fails.
     */
    fun writeFile(context: Context, bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        return try {
            val file = File(context.cacheDir, "${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    fun getCompressVideoDir(context: Context): String {
        val dir = File(context.cacheDir, "compress_video")
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    fun getPicturesDirectory(context: Context): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        return dir.absolutePath
    }
}
