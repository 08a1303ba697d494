/*
 * Declares a model type that has no fields or members yet.
 */
package com.dalralor.callanor.wxapi.model

class AccesstokenResp {
}
