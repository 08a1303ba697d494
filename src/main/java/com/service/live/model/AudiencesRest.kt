package com.service.live.model

/**
 * @description 请求观众列表 请求
 */
data class AudiencesRest(
    val eventUuid: String,
    val type: Int = TYPE_LIVE,  //类型：1、查看直播观众人员列表 2、查看会议观众人员列表 3、查看所有观众人员列表
    val pageNum: Int = 1, //页数
    val pageSize: Int = 10 //每页条数
) {
    /**
     * Values for type: 1 live, 2 meeting, 3 all audiences. By default the request asks for page 1
     * with 10 entries.
     */
    companion object {
        const val TYPE_LIVE = 1
        const val TYPE_MEETING = 2
        const val TYPE_ALL = 3
    }
}
