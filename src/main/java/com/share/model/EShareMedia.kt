/*
 * Share targets with integer codes; EShareMedia[code] looks up by code, returning Unkonw for any
 * unmatched code.
 */
package com.share.model

enum class EShareMedia(val type: Int) {
    Unkonw(0),
    WeiXin(1),
    WeiXinFriendCircle(2),
    Weibo(3);

    companion object {

        operator fun get(type: Int): EShareMedia {
            EShareMedia.values()
                    .forEach {
                        if (it.type == type) {
                            return it
                        }
                    }
            return Unkonw
        }
    }

}
