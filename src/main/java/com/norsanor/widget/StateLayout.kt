/*
 * Helper, not a view itself, that reads the CommViewTheme attributes for a given view and rounds
 * that view's corners for each positive radius. It also stores the normal and selected texts, then
 * lets subclasses read more attributes through onTypedArray before the array is recycled. All of
 * this happens once, in the constructor.
 */
package com.norsanor.widget

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import com.norsanor.R
import com.tools.extension.roundBottomCorner
import com.tools.extension.roundCorner
import com.tools.extension.roundTopCorner

@Suppress("LeakingThis")
open class StateLayout constructor(
    view: View,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) {

    var radius: Float = 0F                  //圆角
    var cornerTopRadius: Float = 0F         // 上半圆角
    var cornerBottomRadius: Float = 0F      // 下半圆角
    var selectedTxt: String? = null         // 选中时文本
    var normalTxt: String? = null           // 常规情况文本

    init {
        val typedArray = view.context.obtainStyledAttributes(attrs,
            R.styleable.CommViewTheme, defStyleAttr, 0)
        // 圆角
        radius = typedArray.getDimension(R.styleable.CommViewTheme_cornerRadius, 0F)
        cornerTopRadius = typedArray.getDimension(R.styleable.CommViewTheme_cornerTopRadius, 0F)
        cornerBottomRadius = typedArray.getDimension(R.styleable.CommViewTheme_cornerBottomRadius, 0F)
        // 文字状态切换
        selectedTxt = typedArray.getString(R.styleable.CommViewTheme_selectedTxt)
        normalTxt = typedArray.getString(R.styleable.CommViewTheme_normalTxt)

        // round corner
        if (radius > 0) {
            // Dimensions arrive as float pixels and are truncated, so 7.9 becomes 7; zero or
            // negative values skip rounding.
            view.roundCorner(radius.toInt())
        }

        // round top corner
        if (cornerTopRadius > 0) {
            view.roundTopCorner(cornerTopRadius.toInt())
        }

        // round bottom corner
        if (cornerBottomRadius > 0) {
            view.roundBottomCorner(cornerBottomRadius.toInt())
        }

        // custom attr init
        onTypedArray(typedArray)

        typedArray.recycle()
    }

    /**
     * This runs from the base initializer, before any subclass property initializers. The array is
     * recycled right after it, so an override must not keep ta.
     */
    open fun onTypedArray(ta: TypedArray) {}
}
