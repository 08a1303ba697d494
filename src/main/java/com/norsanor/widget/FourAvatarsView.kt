/*
 * Shows up to four visitor avatars, each in a fixed slot of a data-bound layout. setVisitors first
 * hides all four slots, then loads the list entries in order into slots one to four with Glide,
 * making each loaded slot visible. Entries after the fourth are ignored, so a list of two URLs
 * shows only the first two slots.
 */
package com.norsanor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.norsanor.R
import com.norsanor.databinding.WidgetFourAvatarsViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 四宫格头像
 */

class FourAvatarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding inflates the layout and attaches it directly to this FrameLayout.
     */
    private val dataBinding: WidgetFourAvatarsViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_four_avatars_view, this, true)

    /**
     * 传递头像
     */
    fun setVisitors(visitors: List<String>) {
        dataBinding.apply {
            // All slots are hidden first so that a shorter list than the last one does not leave
            // old avatars showing.
            ivAvatarOne.visibility = View.GONE
            ivAvatarTwo.visibility = View.GONE
            ivAvatarThree.visibility = View.GONE
            ivAvatarFour.visibility = View.GONE
            visitors.forEachIndexed { index, avatar ->
                when (index) {
                    0 ->   loadImageView(avatar, ivAvatarOne)
                    1 ->   loadImageView(avatar, ivAvatarTwo)
                    2 ->   loadImageView(avatar, ivAvatarThree)
                    3 ->   loadImageView(avatar, ivAvatarFour)

                }
            }
        }
    }

    private fun loadImageView(avatar: String?, view: RoundedImageView) {
        // A null avatar returns early, so its slot stays hidden.
        if (avatar == null) return
        view.visibility = View.VISIBLE
        // Tying the request to this view links the load to the view's lifecycle. The default
        // drawable is shown while the image loads and when the URL is null, and the result is
        // cropped to a circle.
        Glide.with(this)
                .load(avatar)
                .fallback(R.drawable.ic_img_default_bg)
                .placeholder(R.drawable.ic_img_default_bg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(view)
    }


}
