/*
 * WebShareItem preset to EShareMedia.WeiXin with its own title and icon.
 */
package com.miroza.share.model

import com.miroza.R
import com.share.model.EShareMedia

class WeiXinItem : WebShareItem("微信", R.drawable.ic_weixin, EShareMedia.WeiXin) {
}
