/*
 * Turns a URL into an ARouter path plus a Bundle of its query parameters, then navigates there; if
 * the target is a RouterService, that same Bundle is handed to it.
 */
package com.tools.router

import android.net.Uri
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter

object RouterUtil {

    fun router(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            val queryParameterNames = uri.queryParameterNames
            val bundle = Bundle()
            queryParameterNames.forEach {
                bundle.putString(it, uri.getQueryParameter(it))
            }
            return router("/active/" + uri.encodedAuthority + uri.encodedPath, bundle)
        }catch (e: Exception){

        }
        // Any parse or navigation exception ends up here as false.
        return false
    }

    fun router(path: String, params: Bundle): Boolean {
        val navigation = ARouter.getInstance().build(path).with(params).navigation()
        if(navigation is RouterService) {
            navigation.navigation(params)
        }
        return navigation != null
    }


}
