package com.web.jsapi.jsbridge

/**
 * The page's photo-browser payload, kept field for field as sent and handed on to the Flutter page.
 */
class Data : LinkedHashMap<String, Any?>()
