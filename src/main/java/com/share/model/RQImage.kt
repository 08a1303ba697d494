/*
 * Wraps an image URL and loads it as a Bitmap on each bitmap read, blocking the caller during the
 * fetch.
 */
package com.share.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

class RQImage(var iconUrl:String) {

    val bitmap: Bitmap?
        get() {

            // Any failure, including a malformed URL or an I/O error, yields null.
            try {
                if (iconUrl.length == 0) {
                    return null
                }
                val url = URL(iconUrl)                    // 定义URL对象
                return url.openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
            }

            return null
        }
}
