/*
 * Generic command envelope holding a command name, transaction id, typed payload, sender ids and a
 * platform tag.
 */
package com.im.model

class CmdEntity<T>(
    cmd: String = "",
    transId: String? = "",
    data: T? = null
) {
    var cmd: String = cmd
    var transId: String? = transId
    var data: T? = data

    var platform: String? = "android"

    var sendUserUuid: String? = null
    var sendEncryptUserUuid: String? = null
}
