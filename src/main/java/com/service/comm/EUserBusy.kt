package com.service.comm

/**
 * type is the numeric code: 0 is free, and 1 and 2 are busy states.
 */
enum class EUserBusy(val type: Int) {
    free(0),  // 空闲
    seeLive(1),  // 占线-观看直播
    meeting(2),  // 占线-会议中
}
