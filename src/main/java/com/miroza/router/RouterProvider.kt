/*
 * Resolves each router interface from ARouter by its class and caches the result lazily, so app
 * code reaches the user, web, Flutter, app and IM routers through this single object.
 */
package com.miroza.router

import com.alibaba.android.arouter.launcher.ARouter

object RouterProvider {

    /**
     * Kotlin's default lazy mode is synchronized, so the lookup runs on first read only, even
     * across threads, and later reads reuse the cached instance.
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

    // Java-style getters for callers that use them; null when ARouter has no such provider.
    @JvmName("userRouterOrNull") fun getUserRouter(): IUserRouter? = userRouter
    /**
     * JvmName is needed because the property getters above already take the getXxx names on the
     * JVM.
     */
    @JvmName("webRouterOrNull") fun getWebRouter(): IWebRouter? = webRouter
    @JvmName("flutterRouterOrNull") fun getFlutterRouter(): IFlutterRouter? = flutterRouter
    @JvmName("appRouterOrNull") fun getAppRouter(): IAppRouter? = appRouter

    private fun <T> navigation(service: Class<out T>): T {
        return ARouter.getInstance().navigation(service)
    }
}
