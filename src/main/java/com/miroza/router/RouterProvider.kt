package com.miroza.router

import com.alibaba.android.arouter.launcher.ARouter

object RouterProvider {

    /**
     * Each router is looked up through ARouter once, on first access, then reused for the process
     * lifetime.
     */
    val userRouter: IUserRouter by lazy {
        navigation(IUserRouter::class.java)
    }

    val webRouter: IWebRouter by lazy {
        navigation(IWebRouter::class.java)
    }

    val flutterRouter: IFlutterRouter by lazy {
        navigation(IFlutterRouter::class.java)
    }

    val appRouter: IAppRouter by lazy {
        navigation(IAppRouter::class.java)
    }

    val imRouter: IIMRouter by lazy {
        navigation(IIMRouter::class.java)
    }

    private fun <T> navigation(service: Class<out T>): T {
        return ARouter.getInstance().navigation(service).apply {
            this ?: service.toString()
        }
    }
}
