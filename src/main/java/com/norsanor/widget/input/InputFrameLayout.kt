package com.norsanor.widget.input

import android.content.Context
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
                // Any press anywhere in this layout hides the input, even one on the box itself.
                // The event is still passed on to children.
                inputView?.visibility = GONE
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
