/*
 * One shared Gson that writes characters such as < and = unescaped.
 */
package com.tools.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtil {
    @JvmField
    val GSON: Gson = GsonBuilder().disableHtmlEscaping().create()
}
