/*
 * Declares a single method that takes a raw message string and has an empty body.
 */
package com.im.client

class RQRtcCmd {
    fun processMsg(msg: String) {

    }
}
