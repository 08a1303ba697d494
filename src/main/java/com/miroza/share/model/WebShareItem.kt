/*
 * Shares to the platform chosen by shareMedia. It gets the share result from RQShareInfo, builds
 * an RQShareWeb from that result's title, description, link and image, and passes it to
 * RQShareManager.rxShare.
 */
package com.miroza.share.model

import android.view.View
import com.miroza.errholder.CommSubscriber
import com.rxjava.rxlife.lifeOnMain
import com.share.RQShareManager
import com.share.model.EShareMedia
import com.share.model.RQImage
import com.share.model.RQShareWeb
import com.tools.extension.safeStr

open class WebShareItem(title: String, iconRes: Int, var shareMedia: EShareMedia) :
    RQBaseShareItem(title, iconRes) {

    override fun onClick(v: View) {

        // With no shareInfo, the safe calls skip the whole chain; the dialog closes only in the
        // subscriber callback.
        shareInfo?.rxShareWebResult()
            ?.flatMap {
                RQShareManager.rxShare(
                    RQShareWeb(
                        title = it.shareTitle.safeStr(),
                        desc = it.shareDesc.safeStr(),
                        linkUrl = it.linkUrl.safeStr(),
                        RQImage(it.shareImage.safeStr())
                    ), shareMedia
                )
            }
            ?.lifeOnMain(v)
            ?.subscribe(CommSubscriber {
                shareInfo?.dismissDialog()
            })
    }
}
