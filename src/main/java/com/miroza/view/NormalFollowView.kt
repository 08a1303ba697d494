/*
 * Follow button built on FollowStatusView: init inflates layoutId, finds tv_follow and wires a
 * throttled click that calls switchFollow only when user_id is non-empty. Each status change
 * refreshes the label from getFollowStatusTxt.
 */
package com.miroza.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.miroza.R
import com.tools.extension.setOnThrottledClickListener

/** 通用关注View */
open class NormalFollowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FollowStatusView(context, attrs, defStyleAttr) {

    var tv_follow: TextView? = null

    /**
     * Read from the init block, so an override must return a value that does not depend on the
     * subclass's own initialized fields.
     */
    open val layoutId: Int
        get() = R.layout.view_nor_follow

    override fun onFollowStatusChange(status: Int) {
        super.onFollowStatusChange(status)
        tv_follow?.text = getFollowStatusTxt()
        // Any nonzero status, not only one specific value, shows the button as selected.
        tv_follow?.isSelected = status != 0
    }

    init {
        inflate(context, layoutId, this)
        tv_follow = this.findViewById(R.id.tv_follow)
        tv_follow?.setOnThrottledClickListener {
            //防多次点击
            if (user_id.isNotEmpty()) {
                switchFollow()
            }
        }
        tv_follow?.isSelected = status != 0
    }

}
