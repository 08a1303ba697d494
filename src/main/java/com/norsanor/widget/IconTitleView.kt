/*
 * Compound view that inflates a fixed layout into itself, finds its image and title children, and
 * fills them once from the itv_icon, itv_title and itv_title_selected attributes during
 * construction. After that, the title property setter is the only shown way to change the text,
 * and it writes to the child before storing the value.
 */
package com.norsanor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.norsanor.R

class IconTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout (context, attrs, defStyleAttr) {

    //===========================布局入口配置===============================================
    val layoutId: Int
        get() = R.layout.view_icon_title
    //==================================================================================

    var title: String? = null
        set(value) {
            tv_title?.text = value
            field = value
        }

    protected var image: ImageView? = null
    protected var tv_title: ColorStateTextView? = null

    init {
        // Because this view is the parent, the id lookups that follow search the inflated
        // children.
        inflate(context, layoutId, this)
        image = findViewById(R.id.image)
        tv_title = findViewById(R.id.tv_title)

        val typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.IconTitleView, 0, 0)
        typedArray.apply {
            try {
                // A missing itv_icon attribute yields resource id 0.
                image?.setImageResource(getResourceId(R.styleable.IconTitleView_itv_icon, 0))

                val title = getString(R.styleable.IconTitleView_itv_title)
                val selectTitle = getString(R.styleable.IconTitleView_itv_title_selected)
                tv_title?.text = title
                tv_title?.setNormalSelectedTxt(title, selectTitle)
            } finally {
                // Recycling in finally returns the array even if a setter above throws; it must
                // not be read after this.
                recycle()
            }
        }
    }
}
