/*
 * Holds a meeting room's state as returned by the server and provides lookups over its member
 * list. MeetingService calls sort after join and sync, which stamps each member's list position
 * into sortIndex and gives blank-keyed members a fallback key. getMap then indexes members by
 * encryptUserUuid and flags the members named in recordUser as recorded. Both lookups scan the
 * list and return the first match, or null.
 */
package com.service.meeting.model

/**
 * 会议基本信息
 */
data class MeetingRoomInfo(
        var eventUuid: String? = null,
        var password: String? = null,
        var list: List<MeetingUser>? = null,
        var allBanAudio: Boolean? = null,//全员静音
        var allBanVideo: Boolean? = null,//全员禁视频
        var banJoinMic: Boolean? = null,//禁止上麦
        var layoutType: Int? = null,//布局模式
        var layoutName: String? = null,//布局模式
        var recordUser:String? = null,
       ){

    fun getMeetingUserByEncryptUserUuid(encryptUserUuid: String): MeetingUser? {
        list?.forEach {
            if (it.encryptUserUuid == encryptUserUuid) {
                return it
            }
        }
        return null
    }
    fun getMeetingUserByUserUuid(userUuid: String): MeetingUser? {
        list?.forEach {
            if (it.userUuid == userUuid) {
                return it
            }
        }
        return null
    }

    fun sort() {
        list?.forEachIndexed { index, item ->
            item.sortIndex = index
            if (item.encryptUserUuid.isEmpty()) {
                // A blank key becomes the member's index, so the third member gets "2", and
                // blank-keyed members don't all collide on one key in getMap.
                item.encryptUserUuid += "$index"
            }
        }
    }

    /**
     * For duplicate keys, later members overwrite earlier ones. The userUuid map only serves to
     * flag members who are recording.
     */
    fun getMap():Map<String,MeetingUser>{
        val map = HashMap<String,MeetingUser>()
        val mapUserUuid = HashMap<String,MeetingUser>()
        list?.forEach {
            map[it.encryptUserUuid] = it
            mapUserUuid[it.userUuid] = it

        }
        // recordUser may list several user uuids separated by commas, so "a,b" flags both members,
        // while a single uuid is looked up directly.
        if (recordUser?.contains(",") == true) {
            recordUser?.split(",")?.forEach {
                val user = mapUserUuid[it]
                user?.let {
                    user.isRecord = true
                }
            }
        }else{
            var userUuid = recordUser
            val user = mapUserUuid[userUuid]
            user?.let {
                user.isRecord = true
            }
        }
        return map

    }

    fun isRecord():Boolean{
        return !recordUser.isNullOrEmpty()
    }
}
