/*
 * Carries the list returned by the layout query, which other classes can read but not assign.
 */
package com.service.meeting.model

import com.service.layoutconfig.LayoutInfo

class LayoutCfgResp{
    var list:ArrayList<LayoutInfo>? = null
        private set
}
