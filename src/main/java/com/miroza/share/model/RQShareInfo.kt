/*
 * Holds the data for one share action and the dialog that shows it, plus two item lists: web share
 * targets and function items. Items get this object through onItemClick. Their clicks then call
 * back into rxShareWebResult or dismissDialog.
 */
package com.miroza.share.model

import android.view.View
import com.miroza.share.CommShareDialog
import com.service.share.ShareService
import com.service.share.model.ShareRest
import com.service.share.model.ShareResult
import io.reactivex.Flowable

class RQShareInfo(
    var objectUuid: String? = null,
    var originalUrl: String? = null,
    var shareDesc: String? = null,
    var shareImage: String? = null,
    var shareTitle: String? = null,
    var linkUrl: String? = null
) {

    var shareDialog: CommShareDialog? = null

    var shareResult: ShareResult? = null

    var shareItems: ArrayList<WebShareItem> = arrayListOf(WeiXinItem(), WeiXinFriendCircleItem())

    var funcItems: ArrayList<RQBaseShareItem2> = arrayListOf(LinkCopyItem(), ForwardItem(), CollectionItem(), QRCodeItem())

    fun dismissDialog() {
        shareDialog?.dismiss()
    }

    /**
     * The elvis operator binds before map, so only the network branch stores its result in
     * shareResult. Later calls emit the cached value without a request.
     */
    fun rxShareWebResult(): Flowable<ShareResult> = shareResult?.let {
        Flowable.just(it)
    } ?: ShareService.rxShare(newShareRest())
        .map {
            shareResult = it
            it
        }

    private fun newShareRest() =
        ShareRest(objectUuid, originalUrl, shareDesc, shareImage, shareTitle)

    fun rxShareQrcode(): Flowable<ShareResult> {
        return ShareService.rxShareQrcode(newShareRest())
    }

    fun onItemClick(v: View, item: RQBaseShareItem) {
        item.shareInfo = this
        item.onClick(v)
    }
}
