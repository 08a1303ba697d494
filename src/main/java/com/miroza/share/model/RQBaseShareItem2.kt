/*
 * Share-item variant that draws its icon as a padded tile with a fixed background color and
 * rounded corners, rather than the bare resource.
 */
package com.miroza.share.model

import android.widget.ImageView
import com.miroza.R
import com.tools.extension.dp
import com.tools.extension.roundCorner
import com.tools.ui.ResUtil

open class RQBaseShareItem2(title: String, iconRes: Int) : RQBaseShareItem(title, iconRes) {

    override fun showImage(image: ImageView) {
        image.apply {
            setImageResource(iconRes)
            setBackgroundColor(ResUtil.getColor(R.color.c_F8F7FC))
            val dp = 12.dp
            setPadding(dp, dp, dp, dp)
            roundCorner(25.dp)
        }
    }
}
