/*
 * Holds one shared map of request headers (platform, model, brand, app version, locale and device
 * id), filled once when the object is first used. Each call to getHeaderParamsMap first refreshes
 * X-Token from HttpDataHolder. getParamsJson serializes a copy of the map without the token.
 */
package com.lorrevan

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.JsonObject
import java.util.HashMap
import java.util.Locale

object HeaderParamUtils {
    private val headerParamsMap: MutableMap<String, String> = HashMap()

    init {
        getHeaderParamsMap()["X-Platform"] = "android"
        getHeaderParamsMap()["X-Model"] = Build.MODEL
        getHeaderParamsMap()["X-Brand"] = Build.BRAND
        getHeaderParamsMap()["X-Ver"] = "2.2.6"
        getHeaderParamsMap()["X-Language"] = Locale.getDefault().toString()
        getHeaderParamsMap()["X-Token"] = HttpDataHolder.rqToken
        getHeaderParamsMap()["X-Device-Id"] = DeviceUtils.getAndroidID()
    }


    fun getHeaderParamsMap(): MutableMap<String, String> {
        // Refreshing on every call picks up a token saved after init, such as one set after login.
        headerParamsMap["X-Token"] = HttpDataHolder.rqToken
        return headerParamsMap
    }

    //params转json
    fun getParamsJson(): String {
        val jsonObject = JsonObject()
        val map: MutableMap<String, String> = HashMap()
        map.putAll(getHeaderParamsMap())
        // The token is removed from the copy only, so the shared map still sends it as a header.
        map.remove("X-Token")
        for (entry in map.entries) {
            jsonObject.addProperty(entry.key, entry.value)
        }
        return jsonObject.toString()
    }

}
