package com.norsanor.widget.input

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import com.norsanor.widget.StateFrameLayout

class InputFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : StateFrameLayout (context, attrs) {

    var inputView: InputBoxView? = null
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press outside the input box hides it; one on the box reaches its buttons.
                // The event is still passed on to children.
                inputView?.let { box ->
                    val boxRect = Rect().also { box.getHitRect(it) }
                    if (!boxRect.contains(ev.x.toInt(), ev.y.toInt())) box.visibility = GONE
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
