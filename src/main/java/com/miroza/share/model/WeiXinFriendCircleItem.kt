/*
 * WebShareItem preset to EShareMedia.WeiXinFriendCircle with its own title and icon.
 */
package com.miroza.share.model

import com.miroza.R
import com.share.model.EShareMedia

class WeiXinFriendCircleItem : WebShareItem(
    "朋友圈",
    R.drawable.ic_weixin_friendcircle,
    EShareMedia.WeiXinFriendCircle
) {
}
