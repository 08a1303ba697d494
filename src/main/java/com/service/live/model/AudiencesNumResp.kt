package com.service.live.model

/**
 * @description 查询观众人数
 */
class AudiencesNumResp {
    /**
     * Starts at 0, so a missing count reads as no viewers.
     */
    var num  = 0 //查看人数
}
