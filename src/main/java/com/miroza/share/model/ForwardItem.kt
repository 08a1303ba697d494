/*
 * Opens the forward web page for the shared object, but only once the auth and mobile phone check
 * passes.
 */
package com.miroza.share.model

import android.view.View
import com.miroza.R
import com.miroza.router.RouterProvider
import com.miroza.utils.AppMainCheck
import com.service.comm.BaseUrlConstants
import com.tools.extension.safeStr

class ForwardItem : RQBaseShareItem2("转推", R.drawable.ic_forward) {
    override fun onClick(v: View) {
        super.onClick(v)
        if (!AppMainCheck.checkAuthAndMobilePhone()) return
        // Closes the share dialog first; a null shareInfo still reaches forwardUrl through
        // safeStr.
        shareInfo?.dismissDialog()
        RouterProvider.webRouter?.showWebUrl(
            v.context,
            BaseUrlConstants.forwardUrl(shareInfo?.objectUuid.safeStr())
        )
    }
}
