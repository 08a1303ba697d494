/*
 * Result codes sent back to the page: 0 means success, and negative values mean failures.
 */
package com.web.jsapi

object JsErrCode {
    const val success = 0
    const val err = -1
    const val Parameter_error = -101
    //用户拒绝授权
    const val User_denied_authorization = -1001
    //需要用户登录授权
    const val Need_web_login = -1002
    //用户取消
    const val User_cancelled = -1003
}
