/*
 * Builds web page addresses by appending a path and query parameters to the configured web home
 * address.
 */
package com.service.comm

import com.lorrevan.HttpConstant
import java.net.URLEncoder

object BaseUrlConstants {
    val rqScheme = "callanor"
    val baseWebUrl = HttpConstant.rq_web_home

    fun mineIndexUrl(userid: String) = "${baseWebUrl}/mineIndex?uid=$userid"

    fun loginUrl() = "${baseWebUrl}/login"

    /**
     * Only this builder encodes its parameter, because the value is a whole URL whose own
     * characters would otherwise break this query string.
     */
    fun shareLinkPostUrl(url: String) = "${baseWebUrl}/shareLinkPost?url=${URLEncoder.encode(url)}"

    fun activityDetailUrl(id: String) =
        "${baseWebUrl}/activityDetail?id=$id&showShare=true"

    fun forwardUrl(id: String) =
        "${baseWebUrl}/mineCreate?type=3&pid=${id}"

    fun circleContentUrl(id: String) =
        "${baseWebUrl}/circleContent?pid=${id}"

    fun userDetail(userUuid: String) =
        "${baseWebUrl}/userDetail?userUuid=${userUuid}"
}
