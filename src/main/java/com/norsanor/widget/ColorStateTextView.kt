/*
 * A text view that switches between a normal text and a selected text whenever its selected state
 * changes. Both texts are stored in a StateLayout, which is built from the same attributes. A
 * change in pressed state is also passed to ColorUtil.
 */
package com.norsanor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.tools.color.ColorUtil

class ColorStateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val stateLayout: StateLayout = StateLayout(this, attrs, defStyleAttr)


    fun showSelectedTxt() {
        // The text changes only when both texts are non-empty. Otherwise it stays as it is.
        if (stateLayout.normalTxt.isNullOrEmpty() || stateLayout.selectedTxt.isNullOrEmpty()) {
            return
        }
        text = if (isSelected) stateLayout.selectedTxt else stateLayout.normalTxt
    }

    fun setNormalSelectedTxt(nor: String?, selected: String?) {
        stateLayout.normalTxt = nor
        stateLayout.selectedTxt = selected
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        ColorUtil.setViewPressState(this, pressed)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Each setSelected call re-applies the text that matches the new state.
        showSelectedTxt()
    }

}
