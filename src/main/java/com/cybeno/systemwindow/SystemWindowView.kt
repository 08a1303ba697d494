/*
 * Content of a floating window: a FrameLayout that inflates system_window and shows the model's
 * txt. Its background color, text color and corner radius come from WindowStyle. Each touch event
 * goes through a GestureDetector, so the listener given to setOnClickListener runs only on a
 * confirmed single tap. A drag of the window never counts as a click.
 */
package com.cybeno.systemwindow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView

import com.cybeno.R
import com.cybeno.model.SystemWindowMo
import com.cybeno.model.WindowStyle
import com.tools.color.ColorUtil
import com.tools.extension.dp
import com.tools.extension.roundCorner
import com.tools.extension.safeInt

class SystemWindowView @JvmOverloads constructor(
    context: Context,
    var windowMo: SystemWindowMo,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * This is kept apart from View's own click listener, so only the gesture detector can call it.
     */
    private var clickListener: OnClickListener? = null

    var gestureDetector: GestureDetector = GestureDetector(object : GestureDetector.SimpleOnGestureListener() {
        // This fires only after a second tap has been ruled out, so a double tap never reaches the
        // listener.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (clickListener != null) {
                clickListener!!.onClick(this@SystemWindowView)
            }
            return true
        }
    })

    init {
        // Clickable, so the down event is taken and the rest of the tap reaches the detector.
        isClickable = true
        //使用inflate将布局添加为子View
        inflate(context,R.layout.system_window, this)
        findViewById<TextView>(R.id.tv_float).also { tvFloat ->
            val windowStyle: WindowStyle? = windowMo.style
            tvFloat.text = windowMo.txt
            // The whole frame gets the background color, with gray as the fallback. The text falls
            // back to black, and corners to 5 dp.
            setBackgroundColor(ColorUtil.parseColor(windowStyle?.backgroundColor,Color.GRAY))
            tvFloat.setTextColor(ColorUtil.parseColor(windowStyle?.textColor,Color.BLACK))
            roundCorner(windowStyle?.radius.safeInt(5).dp)
        }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        clickListener = onClickListener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event before the default handling, and the result from super is
        // still returned.
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
