/*
 * Describes a target page as a registered name plus parameters and converts it to and from a URL
 * string through UrlBuilder. toUrl puts the name in the builder's server-name slot under the
 * rqScheme scheme, and fromUrl reads those same two parts back.
 */
package com.miroza.pageevent

import com.service.comm.BaseUrlConstants
import com.tools.url.UrlBuilder

class UIPageInfo(
    /**
     * 页面注册名称
     */
    val pageName: String,
    /**
     * 携带的参数
     */
    val paramsMap: MutableMap<String, Any> = HashMap()
) {
    /**
     * url
     */
    fun toUrl(): String {
        // The page name takes the host position and every map entry becomes a builder parameter.
        val urlBuilder = UrlBuilder(BaseUrlConstants.rqScheme).apply {
            serverName = pageName
            addParametersMap(paramsMap)
        }
        return urlBuilder.toString()
    }

    override fun toString(): String {
        return "UIPageInfo(pageName='$pageName', paramsMap=$paramsMap)"
    }

    companion object {
        /**
         * url to page
         */
        fun fromUrl(url: String): UIPageInfo {
            val urlBuilder = UrlBuilder.parse(url)
            // The parsed parameters become this page's mutable paramsMap.
            return UIPageInfo(urlBuilder.serverName, urlBuilder.parameters)
        }
    }
}
