/*
 * Push stream settings; each value stays null until set, and only this class can assign them.
 */
package com.service.app.model

class PushStreamCfgInfo {
    var minBitrate: Int? = null //推流码率下限 kb/s
        private set

    var fps: Int? = null // 帧率
        private set

    var maxBitrate: Int? = null
        private set
}
