package com.lorrevan.exception

/**
 * An error for the UI: code is the server errcode, the HTTP status when one is given, or an
 * ERROR constant; message is the text shown.
 */
open class ApiException(throwable: Throwable?, code: Int, httpCode: Int? = null) : Exception(throwable) {
    val code: Int = httpCode ?: code
    override var message: String? = throwable?.message

    constructor(code: Int, msg: String?) : this(null, code) {
        message = msg
    }
}
