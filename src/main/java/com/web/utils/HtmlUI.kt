/*
 * Routes taps on links in an HtmlTextView: the "protocol" and "privacy" hrefs open the user
 * agreement and privacy pages.
 */
package com.web.utils

import android.view.View
import com.web.WebConstants
import com.web.ui.PrivateWebActivity
import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.OnClickATagListener

object HtmlUI {
    /**
     * 设置一些通用的点击事件
     */
    fun setClick(html: HtmlTextView) {
        html.setOnClickATagListener(object : OnClickATagListener {
            override fun onClick(widget: View?, spannedText: String?, href: String?): Boolean {
                when (href) {
                    "protocol" -> {
                        // The non-null assertion throws if the library calls back without a view.
                        PrivateWebActivity.launch(widget!!.context, WebConstants.userAgreement)
                    }
                    "privacy" -> {
                        PrivateWebActivity.launch(widget!!.context, WebConstants.privacy)
                    }
                }
                // Returns true for every href, matched or not.
                return true
            }
        })

    }

}
