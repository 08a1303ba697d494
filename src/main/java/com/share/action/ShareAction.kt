/*
 * Holds a share object and dispatches web shares to shareWeb, which subclasses override to perform
 * the platform share.
 */
package com.share.action

import com.share.RQShareListener
import com.share.model.RQShareObj
import com.share.model.RQShareWeb

import io.reactivex.Flowable

open class ShareAction(var shareObj: RQShareObj) {

    var listener: RQShareListener? = null

    fun rxShare(): Flowable<Boolean> {
        if (shareObj is RQShareWeb) {
            return shareWeb(shareObj as RQShareWeb)
        }

        // Non-web share objects emit false.
        return Flowable.just(false)
    }

    open fun shareWeb(web: RQShareWeb): Flowable<Boolean> {

        return Flowable.just(false)
    }


}
