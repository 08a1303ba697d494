package com.lorrevan.errholder

import com.lorrevan.ExceptionEngine
import com.tools.ui.ToastUtil

/**
 * Maps any throwable through ExceptionEngine to a code and a message, and shows the message.
 */
open class BaseErrHolder(throwable: Throwable) {
    private val apiException = ExceptionEngine.handleException(throwable)

    val errCode: Int = apiException.code
    val errMsg: String = apiException.message ?: ""

    open fun showErrMsg() {
        ToastUtil.showToast(errMsg)
    }
}
