/*
 * Plain holder for one read-only integer code, with no behaviour.
 */
package com.web.jsapi.jsbridge

class WxResult(val code: Int)
