package com.web.jsapi.jsbridge

/**
 * The WeChat login code handed back to the page.
 */
data class WxCode(val code: String)
