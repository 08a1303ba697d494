/*
 * Stores objects in AndroidUtilCode's SPUtils as Gson JSON, and boolean app flags in the "global"
 * file; reads give null or the default instead of failing.
 */
package com.tools.preference

import com.blankj.utilcode.util.SPUtils
import com.tools.gson.GsonUtil
import java.lang.reflect.Type

/**
 * Objects are kept in preferences as JSON; null removes the key.
 */
fun <T> SPUtils.getAny(key: String, clazz: Class<T>): T? {
    // The Class overload forwards to the Type form, which also accepts generic types.
    return getAny(key, clazz as Type)
}

fun <T> SPUtils.getAny(key: String, type: Type): T? {
    val json = getString(key, "")
    // A key that was never written reads as "" and gives null; JSON that Gson cannot parse also
    // gives null through the catch.
    if (json.isEmpty()) return null
    return try {
        GsonUtil.GSON.fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }
}

fun SPUtils.putAny(key: String, value: Any?) {
    if (value == null) {
        remove(key)
    } else {
        put(key, GsonUtil.GSON.toJson(value))
    }
}

/**
 * App-wide flags, kept in the "global" preferences file.
 */
object PreferenceUtils {
    private const val GLOBAL = "global"

    fun getGlobal(key: String, default: Boolean): Boolean {
        return SPUtils.getInstance(GLOBAL).getBoolean(key, default)
    }

    fun saveGlobal(key: String, value: Boolean) {
        SPUtils.getInstance(GLOBAL).put(key, value)
    }
}
