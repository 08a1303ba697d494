package com.web

import android.content.Context
import com.miroza.router.IWebRouter
import com.web.ui.BrowseWebActivity
import com.web.ui.SingleWebActivity

class WebRouter : IWebRouter {
    override fun init(context: Context) {

    }

    /**
     * isSingleInstance selects SingleWebActivity over BrowseWebActivity. Both get the same title-bar
     * decision derived from the URL.
     */
    override fun showWebUrl(context: Context, url: String,isSingleInstance: Boolean) {
        if (isSingleInstance) {
            SingleWebActivity.launch(context, url, WebConstants.isHideTitleBar(url))
        } else {
            BrowseWebActivity.launch(context, url, WebConstants.isHideTitleBar(url))
        }
    }

}
