package com.web.jsapi.model

import com.web.WebConstants

/**
 * 功能描述：基本方法注入
 */
data class JsMethod<T>(var data: T? = null, val callback: String? = WebConstants.js_default_call)
