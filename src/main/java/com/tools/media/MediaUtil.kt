/*
 * Reads duration, dimensions and a first-frame thumbnail from media files using
 * MediaMetadataRetriever and EXIF data. Video sizes are swapped for 90 or 270 degree rotation so
 * that they describe the displayed frame. A missing video file or frame falls back to a grey
 * 300x300 bitmap. When EXIF lacks dimensions, image sizing falls back to ImageUtils.
 */
package com.tools.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.util.Size
import com.blankj.utilcode.util.ImageUtils
import com.tools.file.ToolsFileUtils
import com.tools.log.LogFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object MediaUtil {
    /**
     * Returns whole seconds with the milliseconds truncated, so 2999 ms gives 2. A null path or an
     * unparsable duration gives 0.
     */
    fun getAudioDurationInSecond(path: String?) = if (null != path) {
        val metaRetriever = MediaMetadataRetriever().apply { setDataSource(path) }
        val duration = metaRetriever.extractMetadata(METADATA_KEY_DURATION)
        metaRetriever.release()
        (duration?.toIntOrNull() ?: 0) / 1000
    } else 0

    @Throws(IOException::class)
    fun getVideoThumbnail(context: Context, path: String): String? {
        // An empty path returns null before any file access; otherwise the thumbnail, possibly the
        // grey placeholder, is written through ToolsFileUtils.
        if (path.isEmpty()) return null
        val metaData = getVideoThumbnailAndDuration(path)
        return ToolsFileUtils.writeFile(context, metaData.thumbnail)
    }

    @JvmStatic
    fun getVideoThumbnailAndDuration(path: String): VideoMetaData {
        LogFactory.i("video path = $path")
        val file = File(path)
        val name = file.name
        if (!file.exists()) {
            LogFactory.i("FileNotFoundException path = $path")
            val errorBitmap = getErrorBitmap()
            // A missing file yields duration 1, a 300x300 size and a byte size of 0 rather than
            // real values.
            return VideoMetaData(1, 300, 300, errorBitmap, name, 0)
        }

        val metaRetriever = MediaMetadataRetriever().apply {
            setDataSource(path)
        }

        val duration = metaRetriever.extractMetadata(METADATA_KEY_DURATION)?.toIntOrNull()
        var width = metaRetriever.extractMetadata(METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
        var height = metaRetriever.extractMetadata(METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
        val rotation = metaRetriever.extractMetadata(METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull()
        // The time is given in microseconds, so 0 asks for the frame closest to the start; the
        // result can be null, which is handled below.
        val thumbnail = metaRetriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST)
        metaRetriever.release()

        if (null == thumbnail) {
            LogFactory.i("thumbnail == null path = $path")
        }

        // Example: a 1920x1080 stream tagged with rotation 90 is reported as 1080 wide and 1920
        // high.
        if (rotation == 90 || rotation == 270) {
            val tempVal = width
            width = height
            height = tempVal
        }

        // Any metadata that could not be read becomes 0, and a null frame is replaced by the
        // placeholder bitmap.
        return VideoMetaData(
            (duration ?: 0) / 1000,
            width ?: 0,
            height ?: 0,
            thumbnail ?: getErrorBitmap(),
            name,
            file.length()
        )
    }

    // Rotated images are rewritten upright in place, so the returned size matches the stored pixels
    @JvmStatic
    fun getImageSize(path: String): Size {
        try {
            val exifInterface = ExifInterface(path)
            // Only the three pure rotations are handled; any other orientation value maps to 0 and
            // leaves the file untouched.
            val degree = when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            var width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
            var height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
            // Zero dimensions jump to the catch block, which measures the image by decoding it
            // instead.
            if (width == 0 || height == 0) {
                throw Exception("can't get width or height from exif")
            }

            if (degree > 0) {
                if (degree == 90f || degree == 270f) {
                    // The height is read before also runs, so width takes the old height and
                    // height takes the old width.
                    width = height.also { height = width }
                }
                // Rotation errors are only logged inside rotateImageByDegree, so the swapped size
                // is still returned even if the file was not rewritten.
                rotateImageByDegree(path, degree)
            }

            return Size(width, height)
        } catch (ex: Exception) {
            LogFactory.i("caught exception: $ex, path = $path")
            // This fallback applies no orientation handling and returns width then height as
            // ImageUtils reports them.
            val size = ImageUtils.getSize(path)
            return Size(size[0], size[1])
        }
    }

    private fun rotateImageByDegree(path: String, degree: Float) {
        try {
            val bitmap = BitmapFactory.decodeFile(path)
            val matrix = Matrix().apply {
                postRotate(degree)
            }
            // Applying the rotation matrix makes createBitmap produce swapped dimensions for 90
            // and 270 degrees. Filtering is enabled for smoother resampling, and the result
            // overwrites the source as a JPEG at quality 100.
            val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            FileOutputStream(path).use { newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            LogFactory.i("rotate image failed. e: $e")
        }
    }

    /**
     * The size matches the 300x300 dimensions reported for a missing video.
     */
    private fun getErrorBitmap() = android.graphics.Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_4444)
            .apply { eraseColor(android.graphics.Color.GRAY) }
}
