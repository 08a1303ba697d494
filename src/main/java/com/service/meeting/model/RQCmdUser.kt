/*
 * Extends MeetingUser with the speak-request and ban flags a user sends and the response flags it
 * receives; both init methods set only the two ids.
 */
package com.service.meeting.model

import com.service.comm.model.RQUser

// 直播会议作为接受端的用户，以及用户状态信息
class RQCmdUser : MeetingUser() {
    // 用户发送的状态
    var isAgree: Boolean? = null
    var requestSpeakVideo: Boolean? = null
    var requestSpeakAudio: Boolean? = null
    var banVideo: Boolean? = null
    var banAudio: Boolean? = null

    fun initUser(userUuid: String, euserid: String) {
        this.userUuid = userUuid
        this.encryptUserUuid = euserid
    }

    /**
     * Returns this, so a fresh instance can be filled and used in one expression.
     */
    fun initFromUser(user: RQUser): RQCmdUser {
        userUuid = user.userUuid
        encryptUserUuid = user.encryptUserUuid
        return this
    }

    // 用户收到的状态
    var respSpeakAudio: Boolean? = null
    var respSpeakVideo: Boolean? = null
}
