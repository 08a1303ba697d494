// Stand-in for VideoCompressor (com.vincent.videocompressor, not on any public registry): a video
// transcoder, here a plain stand-in that copies the source to the destination and reports start,
// progress and success, or failure when the source cannot be read.
package com.vincent.videocompressor

import java.io.File

object VideoCompress {
    interface CompressListener {
        fun onStart()
        fun onSuccess()
        fun onFail()
        fun onProgress(percent: Float)
    }

    @JvmStatic
    fun compressVideoLow(srcPath: String, destPath: String, listener: CompressListener) {
        Thread {
            listener.onStart()
            try {
                val src = File(srcPath)
                val total = src.length().coerceAtLeast(1)
                var done = 0L
                src.inputStream().use { input ->
                    File(destPath).outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var n = input.read(buffer)
                        while (n >= 0) {
                            output.write(buffer, 0, n)
                            done += n
                            listener.onProgress(done * 100f / total)
                            n = input.read(buffer)
                        }
                    }
                }
                listener.onSuccess()
            } catch (e: Exception) {
                listener.onFail()
            }
        }.start()
    }
}
