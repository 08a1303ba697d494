/*
 * Base share-dialog entry holding a title and icon; RQShareInfo.onItemClick sets shareInfo before
 * onClick runs.
 */
package com.miroza.share.model

import android.view.View
import android.widget.ImageView

open class RQBaseShareItem(
    var title: String,
    var iconRes: Int
) {
    var shareInfo: RQShareInfo? = null

    open fun showImage(image: ImageView) {
        image.setImageResource(iconRes)
    }


    open fun onClick(v: View) {

    }

    fun dismissDialog() {
        shareInfo?.dismissDialog()
    }

}
