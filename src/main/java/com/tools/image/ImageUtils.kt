/*
 * Copies a media file into the app's pictures directory and makes the copy known to the system
 * gallery. The two public save methods build a name from the current time in milliseconds and hand
 * it to performSave. performSave copies the bytes, then on Android 10 and later inserts a
 * MediaStore row and streams the bytes into it, or on older versions asks the media scanner to
 * index the file. getMimeType maps the source path's ending to the type that picks the image or
 * video collection.
 */
package com.tools.image

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.tools.file.ToolsFileUtils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

object ImageUtils {

    /**
     * Picks the extension from isGif alone, and null counts as false, giving ".jpg". A failed save
     * returns null.
     */
    fun saveImageToGallery(
        context: Context,
        imgPath: String,
        isGif: Boolean? = null,
    ): String? {
        // For example isGif = true gives "<millis>.gif", while false or null gives "<millis>.jpg".
        val fileName =
            "${System.currentTimeMillis()}.${if (isGif == true) "gif" else "jpg"}"
        if (!performSave(context, imgPath, fileName)) return null
        // Rebuilds the same path performSave wrote to, the pictures directory plus the name,
        // rather than receiving it back.
        return ToolsFileUtils.getPicturesDirectory(context) + "/" + fileName
    }

    fun saveQRImageToGallery(context: Context, imgPath: String) {
        // The name always ends in .jpg, but the MIME type stored later comes from the source path,
        // so a PNG source is still registered as image/png.
        performSave(context, imgPath, "qrcode" + System.currentTimeMillis() + ".jpg")
    }

    /**
     * Copies the file at path into the pictures directory under fileName, then registers the copy
     * with the media index. When duration is given, it is stored as the video duration column.
     * Returns false when the copy fails.
     */
    fun performSave(
        context: Context,
        path: String,
        fileName: String,
        duration: Long? = null
    ): Boolean {
        try {
            val outputFile = File(ToolsFileUtils.getPicturesDirectory(context), fileName)
            // use closes both streams even when a read or write throws; the exception then reaches
            // the catch and the method returns false.
            BufferedInputStream(FileInputStream(path)).use { inStream ->
                BufferedOutputStream(FileOutputStream(outputFile)).use { outStream ->
                    val buffer = ByteArray(2048)
                    // read returns -1 only at end of stream, so each pass writes exactly the bytes
                    // just read, at most 2048.
                    var count = inStream.read(buffer)
                    while (count > -1) {
                        outStream.write(buffer, 0, count)
                        count = inStream.read(buffer)
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val current = System.currentTimeMillis()
                // DATE_TAKEN stays in milliseconds while DATE_ADDED and DATE_MODIFIED take
                // seconds, so 1,234,567 ms becomes 1234.
                val seconds = current / 1000
                val mime = getMimeType(path)
                val values = ContentValues()
                val resolver = context.contentResolver
                values.put(MediaStore.MediaColumns.TITLE, fileName)
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.DATE_TAKEN, current)
                values.put(MediaStore.MediaColumns.DATE_ADDED, seconds)
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, seconds)
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime)
                if (duration != null) {
                    values.put(MediaStore.Video.VideoColumns.DURATION, duration)
                }
                // A path ending in mp4 or 3gp gives a video/ type and goes to the video
                // collection; every other path, unknown endings included, goes to images.
                val uri: Uri? = if (mime.startsWith("video")) {
                    resolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else {
                    resolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                }
                // SIZE is added only after the insert, so it reaches the row through the update
                // below.
                values.put(MediaStore.MediaColumns.SIZE, File(outputFile.absolutePath).length())
                if (uri != null) {
                    // Streams the copy already in the pictures directory into the new item; if
                    // insert gave no uri, nothing is copied or updated and the method still
                    // returns true.
                    resolver.openOutputStream(uri)?.use { out -> outputFile.inputStream().use { it.copyTo(out) } }
                    resolver.update(uri, values, null, null)
                }
            } else {
                // Below Android 10 the file stays where it was written; the scanner callback,
                // whose path parameter shadows the outer one, broadcasts the scanned uri.
                MediaScannerConnection.scanFile(
                    context, arrayOf(
                        outputFile.absolutePath
                    ), null
                ) { path, uri ->
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    mediaScanIntent.data = uri
                    context.sendBroadcast(mediaScanIntent)
                }
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun getMimeType(path: String): String {
        val lowerPath = path.lowercase(Locale.getDefault())
        return when {
            lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg") -> "image/jpeg"
            lowerPath.endsWith("png") -> "image/png"
            lowerPath.endsWith("gif") -> "image/gif"
            lowerPath.endsWith("mp4") -> "video/mp4"
            lowerPath.endsWith("3gp") -> "video/3gp"
            else -> "image/jpeg"
        }
    }
}
