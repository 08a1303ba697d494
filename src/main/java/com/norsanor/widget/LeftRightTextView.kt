/*
 * Horizontal row of two plain TextViews built in code: a larger dark left text and a smaller grey
 * right text placed 2dp after it. Both texts are set together through setText.
 */
package com.norsanor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.norsanor.R
import com.tools.extension.dp
import com.tools.ui.ResUtil

// 左右字体大小不一致带有尾部偏移的textview
class LeftRightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout (context, attrs, defStyleAttr) {

    val tvLeft = TextView(context)
    val tvRight = TextView(context)

    init {
        tvLeft.apply {
            this.textSize = 26f
            this.setTextColor(ResUtil.getColor(R.color.c_101010))
            // Inside apply, this is the TextView, so addView here is the layout's own and adds the
            // left text first, ahead of tvRight.
            addView(this)
        }

        tvRight.apply {
            this.textSize = 16f
            this.setTextColor(ResUtil.getColor(R.color.c_DB888888))
            // 右边文字与左边文字间隔2dp
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = 2.dp
            }
        }

        orientation = HORIZONTAL
        addView(tvRight)
    }

    fun setText(left: String, right: String) {
        tvLeft.text = left
        tvRight.text = right
    }
}
