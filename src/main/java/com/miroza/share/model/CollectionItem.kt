/*
 * Sends a collect request built from the share info's image, title and object UUID through
 * CollectService; with no share info the tap does nothing.
 */
package com.miroza.share.model

import android.view.View
import com.miroza.R
import com.miroza.errholder.CommSubscriber
import com.rxjava.rxlife.lifeOnMain
import com.service.collect.CollectService
import com.service.collect.model.CollectRest
import com.tools.ui.ToastUtil

class CollectionItem : RQBaseShareItem2("收藏", R.drawable.ic_star) {
    override fun onClick(v: View) {
        super.onClick(v)
        val shareInfo = shareInfo ?: return
        // The toast and dialog dismissal run only in the CommSubscriber callback.
        CollectService.rxCollect(CollectRest(shareInfo.shareImage, shareInfo.shareTitle, shareInfo.objectUuid))
            .lifeOnMain(v)
            .subscribe(CommSubscriber {
                ToastUtil.shortToast("已收藏")
                dismissDialog()
            })
    }
}
