package com.service.live.model

class RQLiveCfgInfo {
    var eventUuid:String = ""
    /**
     * Null means the setting was not supplied, which differs from false. Only true forbids joining
     * the mic.
     */
    var banJoinMic:Boolean? = null //是否禁止连麦： true 禁止
}
