/*
 * Turns views into bitmaps, blurs bitmaps with RenderScript, and converts bitmaps to and from
 * files, Base64 text and byte arrays. The methods keep no state and are independent, except that
 * saveBase64Image decodes through convertBase642Bitmap and then writes through saveBitmapToFile,
 * which recycles the bitmap it is given. View capture works in one of three ways: it reuses the
 * view's drawing cache, lays the view out at a given size, or redraws it at its current size with
 * a scale.
 */
package com.tools.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import android.view.View

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {


    /**
     * 从View中获取bitmap（使用系统的绘制缓存）
     */
    public fun loadBitmapFromViewBySystem(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        // The drawing cache must be enabled before buildDrawingCache or no cache bitmap is built;
        // the returned bitmap is the view's own cache bitmap, not a separate copy.
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        return v.drawingCache

    }

    //根据View和需要的高宽返回一个Bitmap
    public fun createBitmap(v: View, width: Int, height: Int): Bitmap {
        // EXACTLY specs force the requested size, and layout then sets width and height from it,
        // so passing 200 and 100 yields a 200x100 ARGB_8888 bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        //新建一个可以操作的"画板"
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        // Filling with white first makes transparent areas of the view come out white instead of
        // transparent.
        c.drawColor(Color.WHITE)
        v.draw(c)
        return b
    }


    // 获取scale倍的layout大小的bitmap
    public fun getBitmapForView(v: View?, scale: Float): Bitmap? {
        if (v == null) {
            return null
        }

        val w = v.width
        val h = v.height

        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so null is returned instead.
        if (w <= 0 || h <= 0) {
            return null
        }

        // Create a canvas that we can draw on
        val bitmap = Bitmap.createBitmap((w * scale).toInt(), (h * scale).toInt(),
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.scale(scale, scale)
        // Render our layout view in this Canvas
        v.draw(canvas)
        canvas.save()
        return bitmap
    }


    // 对bitmap进行高斯模糊
    public fun rsBlur(context: Context, source: Bitmap, radius: Int): Bitmap {
        var originBmp = source
        // The input is converted to ARGB_8888 so that the allocation below has four 8-bit
        // channels, the element the blur intrinsic is created for.
        if (source.config != Bitmap.Config.ARGB_8888) {
            originBmp = source.copy(Bitmap.Config.ARGB_8888, true)
        }

        val bitmap = Bitmap.createBitmap(originBmp.width,
                originBmp.height, originBmp.config)
        val rs = RenderScript.create(context)
        val overlayAlloc = Allocation.createFromBitmap(rs,
                originBmp, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)

        val outAlloc = Allocation.createTyped(rs, overlayAlloc.type)
        val blur = ScriptIntrinsicBlur.create(rs, outAlloc.element)

        // Set the radius of the blur
        blur.setRadius(radius.toFloat())
        // Perform the Renderscript
        blur.setInput(overlayAlloc)

        blur.forEach(outAlloc)
        // Copy the final bitmap created by the out Allocation to the result bitmap
        outAlloc.copyTo(bitmap)
        // The RenderScript context is released only after the pixels have been copied into the
        // result bitmap, which remains usable afterwards.
        rs.destroy()
        return bitmap
    }

    public fun saveBitmapToTmpFile(source: Bitmap): String {
        // Each call names its JPEG thumb_ plus the current time in milliseconds and places it in
        // the internal cache directory; the path is returned whatever ImageUtils.save reports.
        val filePath = PathUtils.join(PathUtils.getInternalAppCachePath(), "thumb_" + System.currentTimeMillis() + ".jpg")
        ImageUtils.save(source, filePath, Bitmap.CompressFormat.JPEG)
        return filePath
    }

    public fun saveBase64Image(base64Code: String?, savePath: String) {
        if (base64Code.isNullOrEmpty()) return
        // Returns without writing anything when the text does not decode to a bitmap.
        var bitmap = convertBase642Bitmap(base64Code) ?: return
        saveBitmapToFile(bitmap, savePath)

    }

    public fun convertBase642Bitmap(str: String): Bitmap? {
        var r: Bitmap? = null
        if (!str.isEmpty()) {
            try {
                // Expects data-URI text such as "data:image/png;base64,...", and only the part
                // after the first comma is decoded. Text with no comma throws an index error, and
                // the catch turns it into null, as it does for invalid Base64.
                val bytes = Base64.decode(str.split(",")[1], Base64.DEFAULT)
                r = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

        }

        return r
    }

    public fun saveBitmapToFile(bm: Bitmap?, savePath: String) {
        if (bm == null) {
            return
        }
        var outStream: BufferedOutputStream? = null
        try {
            val f = File(savePath)
            // createNewFile leaves an existing file in place; the FileOutputStream then truncates
            // and overwrites it.
            f.createNewFile()
            outStream = BufferedOutputStream(FileOutputStream(f))
            // PNG is lossless, so the quality value of 100 has no effect here.
            bm.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            outStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The bitmap is recycled in every case, including a failed write, so callers must not
            // use it after this call.
            bm.recycle()
            if (outStream != null) {
                try {
                    outStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }


    fun toByteArray(bm: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // JPEG has no alpha channel, so any transparency is lost in the returned bytes.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }
}
