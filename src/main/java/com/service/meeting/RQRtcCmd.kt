/*
 * Accepts a message string through processMsg, which takes no action on it.
 */
package com.service.meeting

class RQRtcCmd {

    fun processMsg(msg: String) {
    }
}
