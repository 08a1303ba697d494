package com.web.jsapi.jsbridge

/**
 * The page's `{url}` for opening a link in the external browser.
 */
class UrlData(var url: String? = null)
