/*
 * App version info; with the defaults, isUpdateToWeb returns true because marketType starts at 3.
 */
package com.service.app.model

class RQAppInfo {
    var type: Int = 0
    var version: String = ""
    var desc: String = ""
    var url: String = ""
    var downloadUrl: String? = ""
    var marketType: Int? = 3

    fun isUpdateToWeb(): Boolean {
        return marketType == null || marketType == 3
    }
}
