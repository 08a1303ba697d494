/*
 * Holds one page of audience entries with a total and the request type. getFollowUsers turns the
 * entries into user records carrying their follow status.
 */
package com.service.live.model

import com.service.user.model.RQUserInfo

/**
 * @description 查询观众列表
 */
class AudiencesResp {
    var total = 0 //查看人数
    var type: Int?=null
    var list: ArrayList<AudienceInfo> = ArrayList()
    //获取关注的用户
    fun getFollowUsers():List<RQUserInfo>{
        val users = ArrayList<RQUserInfo>()
        list.forEach {
            users.add(it.userVO!!.apply { followStatus = it.followStatus })
        }
        return users
    }

}
