/*
 * Opens the main page and prefers the Flutter router whenever one is registered. Only when it is
 * absent does the call fall back to the ARouter route "/app/main", which is the only path that
 * gets the bundle.
 */
package com.miroza.routerService

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.miroza.router.RouterProvider
import com.tools.router.RouterService

class MainService : RouterService {

    override fun init(context: Context) {

    }

    override fun navigation(bundle: Bundle) {

        if (RouterProvider.flutterRouter != null) {
            RouterProvider.flutterRouter?.openMainPage()
        } else {
            ARouter.getInstance().build("/app/main").with(bundle).navigation()
        }
    }
}
