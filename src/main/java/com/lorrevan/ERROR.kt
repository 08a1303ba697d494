package com.lorrevan

/**网络错误
 */
object ERROR {

    /**
     * 未知错误
     */
    const val UNKNOWN = -1000

    /**
     * 解析错误
     */
    const val PARSE_ERROR = -1001

    /**
     * 网络错误
     */
    const val NETWORK_ERROR = -1002


    /**
     * 协议错误
     */
    const val HTTP_ERROR = -1003

    /**
     * 请求取消
     */
    const val REQUEST_CANCELLED = -1004
}
