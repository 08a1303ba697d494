package com.web.jsapi.jsbridge

import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.ui.LinkReviewActivity
import org.json.JSONObject

/**
 * @desc: 打开链接评论 (callanorApp.linkReview): the page's `{postUuid}` opens the link review screen, then
 * the page's callback is completed.
 **/
class LinkReview(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun handler(data: String) {
        val postUuid = JSONObject(data).optString("postUuid")
        jsBridgeWrapper.fragmentActivity?.let { LinkReviewActivity.launch(it, postUuid) }
        jsHandler?.complete()
    }
}
