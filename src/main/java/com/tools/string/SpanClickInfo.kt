/*
 * One text segment for SpannableUtils.styleBuilder, which fills in start and end; color is applied
 * only when clicked is true.
 */
package com.tools.string

import com.tools.color.ColorUtil

data class SpanClickInfo(val content: String = "",
                         val clickId: String = "",  //点击后需要回传的id，可选
                         val clicked: Boolean = false,  //是否可点击
                         var start: Int = 0,
                         var end: Int = 0,
                         var color: Int = ColorUtil.parseColor("#78FFFFFF", 0))
