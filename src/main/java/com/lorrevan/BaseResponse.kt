package com.lorrevan

/**
 * The server's JSON envelope: errcode 0 means success, data carries the payload.
 */
open class BaseResponse<T> {
    var errcode: Int = 0
    var errmsg: String? = null
    var data: T? = null

    fun isSucceed(): Boolean {
        return errcode == 0
    }
}
