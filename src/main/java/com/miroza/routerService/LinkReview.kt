/*
 * Forwards the whole bundle as extras to the ARouter page "/web/linkReview", and init does no
 * setup.
 */
package com.miroza.routerService

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.tools.router.RouterService

class LinkReview : RouterService {

    override fun init(context: Context) {

    }

    override fun navigation(bundle: Bundle) {
        ARouter.getInstance().build("/web/linkReview").with(bundle).navigation()
    }
}
