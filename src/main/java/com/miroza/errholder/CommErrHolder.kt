/*
 * Extends the base error display. After the base message is shown, codes 40001, 40002, 41001 and
 * 41008 open the login URL through the web router on the top activity.
 */
package com.miroza.errholder

import com.blankj.utilcode.util.ActivityUtils
import com.lorrevan.errholder.BaseErrHolder
import com.miroza.router.RouterProvider
import com.service.comm.BaseUrlConstants

open class CommErrHolder(throwable: Throwable) : BaseErrHolder(throwable) {
    override fun showErrMsg() {
        super.showErrMsg()

        // When no activity is in front, only the base message is shown.
        val top = ActivityUtils.getTopActivity() ?: return

        when (errCode) {
            40001, 40002, 41001, 41008 -> {
                RouterProvider.webRouter?.showWebUrl(top, BaseUrlConstants.loginUrl())
            }
        }
    }
}
