/*
 * Shows a QR code dialog for the link from RQShareInfo.rxShareWebResult, which reuses a cached
 * share result when one exists, then closes the share dialog.
 */
package com.miroza.share.model

import android.view.View
import com.miroza.R
import com.miroza.dialog.QrCodeDialog
import com.miroza.errholder.CommSubscriber
import com.rxjava.rxlife.lifeOnMain
import com.tools.extension.safeStr

class QRCodeItem : RQBaseShareItem2("二维码", R.drawable.ic_qr_code) {
    override fun onClick(v: View) {
        super.onClick(v)
        val shareInfo = shareInfo ?: return
        shareInfo.rxShareWebResult()
            .lifeOnMain(v)
            .subscribe(CommSubscriber {
                // Uses the linkUrl from the returned result, not RQShareInfo.linkUrl.
                QrCodeDialog(v.context, it.linkUrl.safeStr()).show()
                this.shareInfo?.dismissDialog()
            })
    }
}
