package com.tools.color

import android.graphics.Color
import android.view.View

object ColorUtil {
    /**
     * Parses "#RRGGBB"/"#AARRGGBB"; a null or bad string gives the default.
     */
    fun parseColor(color: String?, default: Int): Int {
        if (color.isNullOrEmpty()) return default
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            default
        }
    }

    /**
     * Dims the view while pressed.
     */
    fun setViewPressState(view: View, pressed: Boolean) {
        view.alpha = if (pressed) 0.6f else 1f
    }
}
