/*
 * Forwards the whole bundle as extras to the ARouter page "/app/test", and init does no setup.
 */
package com.miroza.routerService

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.tools.router.RouterService

class TestService : RouterService {

    override fun init(context: Context) {

    }

    override fun navigation(bundle: Bundle) {
        ARouter.getInstance().build("/app/test").with(bundle).navigation()
    }
}
