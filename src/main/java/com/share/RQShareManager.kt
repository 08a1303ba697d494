/*
 * Routes a share request to a platform by media type and returns a Flowable<Boolean> outcome.
 * WeChat chat and timeline shares both go through WechatShareAction and differ only in the scene
 * set before rxShare. Weibo web shares are built as ShareSDK params and sent directly.
 */
package com.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo

import com.share.action.ShareAction
import com.share.action.WechatShareAction
import com.share.model.EShareMedia
import com.share.model.RQShareObj
import com.share.model.RQShareWeb
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tools.extension.safeStr

import io.reactivex.Flowable

import java.util.HashMap

object RQShareManager {

    private val map = HashMap<EShareMedia, ShareAction>()


    fun rxShare(obj: RQShareObj, shareMedia: EShareMedia): Flowable<Boolean> {
        if (shareMedia == EShareMedia.WeiXin) {
            return WechatShareAction(obj).rxShare()
        }
        else if (shareMedia == EShareMedia.WeiXinFriendCircle) {
            // The scene must be set before rxShare, because shareWeb reads it when building the
            // request.
            return WechatShareAction(obj).apply {
                scene = SendMessageToWX.Req.WXSceneTimeline
            }.rxShare()
        }
        else if (shareMedia == EShareMedia.Weibo && obj is RQShareWeb) {
            val sp = Platform.ShareParams()
            sp.setTitle(obj.title)
            // The text comes from safeStr over the title and desc, with a null desc replaced by an
            // empty string.
            sp.setText(safeStr(obj.title, obj.desc ?: ""))
            sp.setImageUrl(obj.iconImage.iconUrl)
            val platform = ShareSDK.getPlatform(SinaWeibo.NAME)
            platform.share(sp)
            // True here only means share was called, not that Weibo confirmed it.
            return Flowable.just(true)
        }
        // Reached for Unkonw, or for Weibo with a share object that is not RQShareWeb.
        return Flowable.just(false)
    }


}
