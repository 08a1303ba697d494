/*
 * Loads images by url into ImageView through Glide. showImage and showAvatar each pick a default
 * placeholder and hand off to showImageWithResId, while showIcon loads with neither crop nor
 * placeholder.
 */
package com.norsanor.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.norsanor.R

object GlideUtils {

    fun showIcon(iv_icon: ImageView, icon_url: String?) {
        Glide.with(iv_icon).load(icon_url).into(iv_icon)
    }

    fun showImage(imageView: ImageView, url: String?) {
        showImageWithResId(imageView, url, R.drawable.ic_img_default_bg)
    }

    fun showAvatar(imageView: ImageView, url: String?) {
        showImageWithResId(imageView, url, R.mipmap.ic_bg_head)
    }

    /**
     * Crops the image to fill the view. A null resId sets no placeholder; apply returns the same
     * builder, so into still receives the configured request.
     */
    fun showImageWithResId(imageView: ImageView, url: String?, resId: Int?) {
        Glide.with(imageView.context)
            .load(url).centerCrop().apply {
                if (resId != null) {
                    placeholder(resId)
                }
            }
            .into(imageView)
    }

}
