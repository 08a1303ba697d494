/*
 * Gson target for share parameters. The text fields start empty and the platform number starts as
 * null.
 */
package com.web.jsapi.jsbridge

/**
 * @Description: 分享
 */
class ShareData {
    /**
     * 平台标识
     */
    var mediaType: Int? = null
    var title: String = ""
    var content: String = ""
    var linkUrl: String = ""
    var iconUrl: String = ""
}
