/*
 * Holds a meeting participant's identity, profile, media flags and ordering; update merges another
 * instance into this one, and compareTo orders participants by sortIndex.
 */
package com.service.meeting.model

import com.service.comm.model.RQUser
import com.tools.extension.safeInt

open class MeetingUser : Comparable<MeetingUser>, RQUser {
    override var userUuid = ""
    override var encryptUserUuid = ""
    var userNickName: String? = null
    var userAvatar: String? = null
    var isEnableVideo: Boolean? = null
    var isEnableAudio: Boolean? = null
    var userRole: Int? = null
    var joinTime: Long? = null
    var sortIndex: Int? = null
    var isRecord: Boolean? = null       // 录制中

    /**
     * Keeps both ids once they are non-empty, but overwrites nickname, avatar, role, sortIndex and
     * isRecord even when the source value is null; isEnableVideo, isEnableAudio and joinTime are
     * left unchanged.
     */
    fun update(user: MeetingUser) {
        if (userUuid.isEmpty()) {
            userUuid = user.userUuid
        }
        if (encryptUserUuid.isEmpty()) {
            encryptUserUuid = user.encryptUserUuid
        }
        userNickName = user.userNickName
        userAvatar = user.userAvatar
        userRole = user.userRole
        userAvatar = user.userAvatar
        sortIndex = user.sortIndex
        isRecord = user.isRecord
    }

    /**
     * Both sides go through safeInt before comparing, so sorting is ascending by sortIndex, e.g. 1
     * before 3.
     */
    override fun compareTo(other: MeetingUser): Int = this.sortIndex.safeInt()
        .compareTo(other.sortIndex.safeInt())

    override fun toString(): String {
        return "MeetingUser(userUuid='$userUuid', encryptUserUuid='$encryptUserUuid', userNickName=$userNickName, userAvatar=$userAvatar, isEnableVideo=$isEnableVideo, isEnableAudio=$isEnableAudio, userRole=$userRole, joinTime=$joinTime, sortIndex=$sortIndex, isRecord=$isRecord)"
    }


}
