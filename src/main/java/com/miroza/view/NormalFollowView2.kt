/*
 * Same follow button as NormalFollowView, differing only in the layout that the parent's init
 * inflates through the overridden layoutId.
 */
package com.miroza.view

import android.content.Context
import android.util.AttributeSet
import com.miroza.R

/** 通用关注View */
class NormalFollowView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NormalFollowView(context, attrs, defStyleAttr) {


    override val layoutId: Int
        get() = R.layout.view_nor_follow2

}
