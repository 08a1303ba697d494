/*
 * Draws a count badge as a filled rounded rectangle behind the text. setBadge hides the view for
 * counts of zero or below, caps the shown text at "99+" and widens the view in three steps as the
 * count grows.
 */
package com.norsanor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tools.color.ColorUtil
import com.tools.extension.getDp
import com.tools.extension.gone
import com.tools.extension.visible

class CountBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatTextView(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    private val rect: RectF = RectF()

    init {
        paint.color = ColorUtil.parseColor("#FB316B", 0)
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        //画背景
        rect[0f, 0f, width.toFloat()] = height.toFloat()
        canvas.drawRoundRect(rect, radius.toFloat(),radius.toFloat(), paint)
        // The background is drawn before super.onDraw so that the text paints on top of it.
        super.onDraw(canvas)
    }

    fun setBadge(badgeCount: Int, backgroundColor: Int? = null) {
        if (badgeCount <= 0) {
            gone()
            return
        }
        visible()
        if(backgroundColor != null) {
            paint.color = backgroundColor
        }
        // For example, 7 shows "7", 99 shows "99", and 100 shows "99+".
        text = if (badgeCount <= 99) "$badgeCount" else "99+"

        layoutParams.apply {
            // A count of 5 gets getDp(18), 42 gets getDp(24) and 150 gets getDp(31). The view must
            // already have layout params, because these are changed in place and then assigned
            // back.
            this.width = if (badgeCount < 10) getDp(18) else if (badgeCount < 100) getDp(24)
                else getDp(31)
            this@CountBadgeView.layoutParams = this
        }
        invalidate()

    }

}

/**
 * This top-level value is shared by every badge and is computed once, when the file's top-level
 * values are first loaded.
 */
private val radius = getDp(9)
