/*
 * Generic result envelope whose errcode defaults to 0, and which Gson serializes with a constant
 * X-Platform field.
 */
package com.web.jsapi.model

import com.google.gson.annotations.SerializedName

data class JsReponse<T>(var method: String, var errcode: Int? = 0,
                        var errmsg: String? = null, val data: T? = null) {

    @SerializedName("X-Platform")
    val platform = "android"
}
