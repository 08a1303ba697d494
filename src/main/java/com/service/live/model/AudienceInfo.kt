/*
 * Pairs an audience member's user record with an integer follow status.
 */
package com.service.live.model

import com.service.user.model.RQUserInfo

class AudienceInfo {
    var userVO: RQUserInfo? = null
    var followStatus:Int = 0

}
