package com.norsanor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tools.color.ColorUtil

/**
 * FrameLayout counterpart of [ColorStateTextView]: applies the CommViewTheme corner radii through
 * [StateLayout] and shows the pressed state.
 */
open class StateFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    protected val stateLayout: StateLayout = StateLayout(this, attrs, defStyleAttr)

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        ColorUtil.setViewPressState(this, pressed)
    }
}
