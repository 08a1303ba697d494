/*
 * Copies the share info's linkUrl to the clipboard, shows a toast and closes the share dialog, all
 * at once with no network call.
 */
package com.miroza.share.model

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.miroza.R
import com.tools.extension.safeStr
import com.tools.ui.ToastUtil

class LinkCopyItem : RQBaseShareItem2("复制链接", R.drawable.ic_link_copy) {
    override fun onClick(v: View) {
        ClipboardUtils.copyText(shareInfo?.linkUrl.safeStr())
        ToastUtil.shortToast("已复制")
        shareInfo?.dismissDialog()
    }
}
